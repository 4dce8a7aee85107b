package app.auth4;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.resources2.ResourceManager;
import auth.AuthUseCase;
import auth.AuthValidationUseCase;
import auth.CountryCodePresenter;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import info.InfoUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthorizationPresenter (checkSmsUseCase, infoUseCase, countryCodesUseCase, resourceManager, authValidationUseCase, analytics, eventDurationTracker, appConfigManager, crashReporter).
 */
public final class AuthorizationPresenter_MembersInjector implements MembersInjector<AuthorizationPresenter> {
    private final Provider<AuthUseCase> checkSmsUseCaseProvider;

    private final Provider<InfoUseCase> infoUseCaseProvider;

    private final Provider<CountryCodePresenter> countryCodesUseCaseProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<AuthValidationUseCase> authValidationUseCaseProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<DurationTracker> eventDurationTrackerProvider;

    private final Provider<FeatureFlags> appConfigManagerProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    public AuthorizationPresenter_MembersInjector(Provider<AuthUseCase> checkSmsUseCaseProvider, Provider<InfoUseCase> infoUseCaseProvider, Provider<CountryCodePresenter> countryCodesUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AuthValidationUseCase> authValidationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
        this.infoUseCaseProvider = infoUseCaseProvider;
        this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.authValidationUseCaseProvider = authValidationUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static MembersInjector<AuthorizationPresenter> create(Provider<AuthUseCase> checkSmsUseCaseProvider, Provider<InfoUseCase> infoUseCaseProvider, Provider<CountryCodePresenter> countryCodesUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AuthValidationUseCase> authValidationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        return new AuthorizationPresenter_MembersInjector(checkSmsUseCaseProvider, infoUseCaseProvider, countryCodesUseCaseProvider, resourceManagerProvider, authValidationUseCaseProvider, analyticsProvider, eventDurationTrackerProvider, appConfigManagerProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(AuthorizationPresenter instance) {
        injectCheckSmsUseCase(instance, checkSmsUseCaseProvider.get());
        injectInfoUseCase(instance, infoUseCaseProvider.get());
        injectCountryCodesUseCase(instance, countryCodesUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAuthValidationUseCase(instance, authValidationUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectCheckSmsUseCase(AuthorizationPresenter instance, AuthUseCase checkSmsUseCase) {
        instance.checkSmsUseCase = checkSmsUseCase;
    }

    public static void injectInfoUseCase(AuthorizationPresenter instance, InfoUseCase infoUseCase) {
        instance.infoUseCase = infoUseCase;
    }

    public static void injectCountryCodesUseCase(AuthorizationPresenter instance, CountryCodePresenter countryCodesUseCase) {
        instance.countryCodesUseCase = countryCodesUseCase;
    }

    public static void injectResourceManager(AuthorizationPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAuthValidationUseCase(AuthorizationPresenter instance, AuthValidationUseCase authValidationUseCase) {
        instance.authValidationUseCase = authValidationUseCase;
    }

    public static void injectAnalytics(AuthorizationPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectEventDurationTracker(AuthorizationPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectAppConfigManager(AuthorizationPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectCrashReporter(AuthorizationPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
