package app.checkin2;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.payment3.PaymentCodeProvider;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckInRpkPresenter2 (generateRpkUseCase, router, checkInUseCase, analytics).
 */
public final class CheckInRpkPresenter2_MembersInjector implements MembersInjector<CheckInRpkPresenter2> {
    private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;

    private final Provider<ResourceManager> routerProvider;

    private final Provider<FeatureFlags> checkInUseCaseProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInRpkPresenter2_MembersInjector(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> routerProvider, Provider<FeatureFlags> checkInUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
        this.routerProvider = routerProvider;
        this.checkInUseCaseProvider = checkInUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInRpkPresenter2> create(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> routerProvider, Provider<FeatureFlags> checkInUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInRpkPresenter2_MembersInjector(generateRpkUseCaseProvider, routerProvider, checkInUseCaseProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInRpkPresenter2 instance) {
        injectGenerateRpkUseCase(instance, generateRpkUseCaseProvider.get());
        injectRouter(instance, routerProvider.get());
        injectCheckInUseCase(instance, checkInUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectGenerateRpkUseCase(CheckInRpkPresenter2 instance, PaymentCodeProvider generateRpkUseCase) {
        instance.generateRpkUseCase = generateRpkUseCase;
    }

    public static void injectRouter(CheckInRpkPresenter2 instance, ResourceManager router) {
        instance.router = router;
    }

    public static void injectCheckInUseCase(CheckInRpkPresenter2 instance, FeatureFlags checkInUseCase) {
        instance.checkInUseCase = checkInUseCase;
    }

    public static void injectAnalytics(CheckInRpkPresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
