/*
 * Fills a ReferralLinkPresenter, which lives in app.referral3, from package referralui. create
 * stores two Providers, and injectMembers reads one value from each and writes it straight into
 * the presenter's referralUseCase and resourceManager fields.
 */
package referralui;

import app.referral.ReferralLinkTracker;
import app.referral3.ReferralLinkPresenter;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ReferralLinkPresenter (referralUseCase, resourceManager).
 */
public final class ReferralLinkPresenter_MembersInjector implements MembersInjector<ReferralLinkPresenter> {
    /**
     * referralUseCase is the name kept for a ReferralLinkTracker; the setter and the presenter
     * field use it too.
     */
    private final Provider<ReferralLinkTracker> referralUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public ReferralLinkPresenter_MembersInjector(Provider<ReferralLinkTracker> referralUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.referralUseCaseProvider = referralUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<ReferralLinkPresenter> create(Provider<ReferralLinkTracker> referralUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new ReferralLinkPresenter_MembersInjector(referralUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(ReferralLinkPresenter instance) {
        // referralUseCase is set before resourceManager; a throwing Provider leaves the later one
        // unset.
        injectReferralUseCase(instance, referralUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    /**
     * The presenter sits in another package, so for this write to compile its referralUseCase
     * field must be public.
     */
    public static void injectReferralUseCase(ReferralLinkPresenter instance, ReferralLinkTracker referralUseCase) {
        instance.referralUseCase = referralUseCase;
    }

    public static void injectResourceManager(ReferralLinkPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
