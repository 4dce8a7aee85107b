/*
 * Injects ReferralPresenter, a class of app.referral3, with a ResourceManager and a
 * ReferrerUseCase. The constructor keeps both Providers; injectMembers calls get on each,
 * resourceManager first, and hands the value to the matching static setter.
 */
package referralui;

import app.referral.ReferrerUseCase;
import app.referral3.ReferralPresenter;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ReferralPresenter (resourceManager, referrerUseCase).
 */
public final class ReferralPresenter_MembersInjector implements MembersInjector<ReferralPresenter> {
    /**
     * Kept as Providers so that get runs on every injectMembers call; whether that yields a new
     * object depends on the binding's scope.
     */
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<ReferrerUseCase> referrerUseCaseProvider;

    public ReferralPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<ReferrerUseCase> referrerUseCaseProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.referrerUseCaseProvider = referrerUseCaseProvider;
    }

    public static MembersInjector<ReferralPresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<ReferrerUseCase> referrerUseCaseProvider) {
        return new ReferralPresenter_MembersInjector(resourceManagerProvider, referrerUseCaseProvider);
    }

    @Override
    public void injectMembers(ReferralPresenter instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
        injectReferrerUseCase(instance, referrerUseCaseProvider.get());
    }

    /**
     * Writing across packages means resourceManager must be public on ReferralPresenter; the
     * setter does no null check.
     */
    public static void injectResourceManager(ReferralPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectReferrerUseCase(ReferralPresenter instance, ReferrerUseCase referrerUseCase) {
        instance.referrerUseCase = referrerUseCase;
    }
}
