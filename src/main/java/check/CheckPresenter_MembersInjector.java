package check;

import account.FeatureFlags;
import app.analytics.DurationTracker;
import app.checkout.CheckUseCase;
import app.galnerix.CheckPresenter;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Injects the @Inject fields of CheckPresenter (checkUseCase, placeLoyaltyUseCase,
 * eventDurationTracker, resourceManager, appConfigManager, crashReporter).
 */
public final class CheckPresenter_MembersInjector implements MembersInjector<CheckPresenter> {
    private final Provider<CheckUseCase> checkUseCaseProvider;
    private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public CheckPresenter_MembersInjector(Provider<CheckUseCase> checkUseCaseProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.checkUseCaseProvider = checkUseCaseProvider;
        this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static MembersInjector<CheckPresenter> create(Provider<CheckUseCase> checkUseCaseProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        return new CheckPresenter_MembersInjector(checkUseCaseProvider, placeLoyaltyUseCaseProvider, eventDurationTrackerProvider, resourceManagerProvider, appConfigManagerProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(CheckPresenter instance) {
        injectCheckUseCase(instance, checkUseCaseProvider.get());
        injectPlaceLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectCheckUseCase(CheckPresenter instance, CheckUseCase checkUseCase) {
        instance.checkUseCase = checkUseCase;
    }

    public static void injectPlaceLoyaltyUseCase(CheckPresenter instance, PlaceLoyaltyUseCase placeLoyaltyUseCase) {
        instance.placeLoyaltyUseCase = placeLoyaltyUseCase;
    }

    public static void injectEventDurationTracker(CheckPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectResourceManager(CheckPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAppConfigManager(CheckPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectCrashReporter(CheckPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
