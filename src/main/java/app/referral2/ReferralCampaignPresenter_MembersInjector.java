/*
 * Fills the shareEventTracker and resourceManager fields of a ReferralCampaignPresenter after the
 * presenter is built. create wraps two providers in an injector, and injectMembers draws one value
 * from each provider on every call and passes it to the static setters. The setters can also be
 * called on their own. The fields must be visible from this package, because each setter assigns
 * its field directly.
 */
package app.referral2;

import app.referral.ShareEventTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that assign fields of ReferralCampaignPresenter directly.
 */
public final class ReferralCampaignPresenter_MembersInjector implements MembersInjector<ReferralCampaignPresenter> {
    /**
     * Kept as a provider rather than resolved once, so every injectMembers call asks it again.
     */
    private final Provider<ShareEventTracker> shareEventTrackerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public ReferralCampaignPresenter_MembersInjector(Provider<ShareEventTracker> shareEventTrackerProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.shareEventTrackerProvider = shareEventTrackerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<ReferralCampaignPresenter> create(Provider<ShareEventTracker> shareEventTrackerProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new ReferralCampaignPresenter_MembersInjector(shareEventTrackerProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(ReferralCampaignPresenter instance) {
        // get() runs once per injected presenter, so an unscoped provider can give each presenter
        // its own tracker.
        injectShareEventTracker(instance, shareEventTrackerProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }


    /**
     * Sets shareEventTracker.
     */
    public static void injectShareEventTracker(ReferralCampaignPresenter instance, ShareEventTracker shareEventTracker) {
        instance.shareEventTracker = shareEventTracker;
    }

    /**
     * Sets resourceManager.
     */
    public static void injectResourceManager(ReferralCampaignPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
