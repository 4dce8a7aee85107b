/*
 * Fills FeedbackPresenter's four injected fields from four providers held since construction.
 * injectMembers asks each provider once, in a fixed order: resources, feedback, profile,
 * analytics. It hands each result to a static setter that assigns the field directly, and code
 * that already holds a value can call a setter alone. By type, feedbackUseCase receives a
 * ProfileInteractor and profileInfoUseCase a ProfileViewModel.
 */
package feedback;

import app.analytics.AnalyticsTracker;
import app.profile.viewmodel.ProfileViewModel;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import feedback2.ProfileInteractor;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of FeedbackPresenter (resourceManager, feedbackUseCase,
 * profileInfoUseCase, analytics).
 */
public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<ProfileInteractor> feedbackUseCaseProvider;
    private final Provider<ProfileViewModel> profileInfoUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Providers are only stored here; nothing is fetched until injectMembers runs.
     */
    public FeedbackPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<ProfileInteractor> feedbackUseCaseProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.feedbackUseCaseProvider = feedbackUseCaseProvider;
        this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<FeedbackPresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<ProfileInteractor> feedbackUseCaseProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new FeedbackPresenter_MembersInjector(resourceManagerProvider, feedbackUseCaseProvider, profileInfoUseCaseProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(FeedbackPresenter instance) {
        // Each provider's get is called once per injected presenter, in this order, which matters
        // only if one provider's get depends on another's.
        injectResourceManager(instance, resourceManagerProvider.get());
        injectFeedbackUseCase(instance, feedbackUseCaseProvider.get());
        injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectResourceManager(FeedbackPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectFeedbackUseCase(FeedbackPresenter instance, ProfileInteractor feedbackUseCase) {
        // The field is assigned directly, so it must be visible from package feedback.
        instance.feedbackUseCase = feedbackUseCase;
    }

    public static void injectProfileInfoUseCase(FeedbackPresenter instance, ProfileViewModel profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }

    public static void injectAnalytics(FeedbackPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
