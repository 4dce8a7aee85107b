package checkin;

import app.analytics.AnalyticsTracker;
import app.checkin2.CheckInTalvoVioPresenter;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import talvovio.InputTalvoVioUseCase;

/**
 * Injects the @Inject fields of CheckInTalvoVioPresenter (inputTalvoVioUseCase, navigator,
 * analytics).
 */
public final class CheckInTalvoVioPresenter_MembersInjector implements MembersInjector<CheckInTalvoVioPresenter> {
    private final Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider;
    private final Provider<ResourceManager> navigatorProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInTalvoVioPresenter_MembersInjector(Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider, Provider<ResourceManager> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.inputTalvoVioUseCaseProvider = inputTalvoVioUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInTalvoVioPresenter> create(Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider, Provider<ResourceManager> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInTalvoVioPresenter_MembersInjector(inputTalvoVioUseCaseProvider, navigatorProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInTalvoVioPresenter instance) {
        injectInputTalvoVioUseCase(instance, inputTalvoVioUseCaseProvider.get());
        injectResourceManager(instance, navigatorProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectInputTalvoVioUseCase(CheckInTalvoVioPresenter instance, InputTalvoVioUseCase inputTalvoVioUseCase) {
        instance.inputTalvoVioUseCase = inputTalvoVioUseCase;
    }

    public static void injectResourceManager(CheckInTalvoVioPresenter instance, ResourceManager navigator) {
        instance.navigator = navigator;
    }

    public static void injectAnalytics(CheckInTalvoVioPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
