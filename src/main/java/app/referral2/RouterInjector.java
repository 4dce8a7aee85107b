package app.referral2;

import app.referral.ShareEventTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;

/**
 * Static setters that assign fields of ReferralCampaignPresenter directly; the method names do not
 * match the fields they set.
 */
public final class RouterInjector implements MembersInjector<ReferralCampaignPresenter> {

    /**
     * Sets campaignInfoUseCase, not a router.
     */
    public static void injectRouter(ReferralCampaignPresenter instance, ShareEventTracker campaignInfoUseCase) {
        instance.campaignInfoUseCase = campaignInfoUseCase;
    }

    /**
     * Sets resourceManager, not a navigator.
     */
    public static void injectNavigator(ReferralCampaignPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
