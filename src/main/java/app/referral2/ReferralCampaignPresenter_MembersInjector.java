package app.referral2;

import app.referral.ShareEventTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that assign fields of ReferralCampaignPresenter directly.
 */
public final class ReferralCampaignPresenter_MembersInjector implements MembersInjector<ReferralCampaignPresenter> {
    private final Provider<ShareEventTracker> campaignInfoUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public ReferralCampaignPresenter_MembersInjector(Provider<ShareEventTracker> campaignInfoUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.campaignInfoUseCaseProvider = campaignInfoUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<ReferralCampaignPresenter> create(Provider<ShareEventTracker> campaignInfoUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new ReferralCampaignPresenter_MembersInjector(campaignInfoUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(ReferralCampaignPresenter instance) {
        injectCampaignInfoUseCase(instance, campaignInfoUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }


    /**
     * Sets campaignInfoUseCase.
     */
    public static void injectCampaignInfoUseCase(ReferralCampaignPresenter instance, ShareEventTracker campaignInfoUseCase) {
        instance.campaignInfoUseCase = campaignInfoUseCase;
    }

    /**
     * Sets resourceManager.
     */
    public static void injectResourceManager(ReferralCampaignPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
