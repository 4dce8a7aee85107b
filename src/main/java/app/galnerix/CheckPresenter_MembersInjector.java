/*
 * Completes a CheckPresenter after construction by writing six of its fields, each from its own
 * provider. The constructor or create stores the providers in parameter order. injectMembers pulls
 * one value from each, in that same order, and passes it to the matching static setter. The
 * setters are public, so a caller holding the values can fill the presenter without providers.
 * Each setter overwrites whatever its field held.
 */
package app.galnerix;

import account.FeatureFlags;

import app.analytics.DurationTracker;

import app.checkout.CheckUseCase;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Field injector for CheckPresenter; each method writes one package-visible field, with no null
 * checks.
 */
public final class CheckPresenter_MembersInjector implements MembersInjector<CheckPresenter> {
    /**
     * Its FeatureFlags value is stored in the presenter's field named appConfigManager.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<CheckUseCase> checkUseCaseProvider;
    private final Provider<CrashReporter> crashReporterProvider;
    /**
     * Feeds the presenter's eventDurationTracker field.
     */
    private final Provider<DurationTracker> durationTrackerProvider;
    private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * The six provider types all differ, so swapping two arguments fails to compile instead of
     * wiring the wrong value.
     */
    public CheckPresenter_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<CheckUseCase> checkUseCaseProvider, Provider<CrashReporter> crashReporterProvider, Provider<DurationTracker> durationTrackerProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.checkUseCaseProvider = checkUseCaseProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.durationTrackerProvider = durationTrackerProvider;
        this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<CheckPresenter> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<CheckUseCase> checkUseCaseProvider, Provider<CrashReporter> crashReporterProvider, Provider<DurationTracker> durationTrackerProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new CheckPresenter_MembersInjector(appConfigManagerProvider, checkUseCaseProvider, crashReporterProvider, durationTrackerProvider, placeLoyaltyUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(CheckPresenter instance) {
        // Each provider is read exactly once per call, so injecting two presenters asks each
        // provider twice. Whether the two presenters share instances depends on the providers.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectCheckUseCase(instance, checkUseCaseProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
        injectEventDurationTracker(instance, durationTrackerProvider.get());
        injectLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

   /**
    * Sets appConfigManager from FeatureFlags.
    */
   public static void injectAppConfigManager(CheckPresenter placePresenter, FeatureFlags appConfigManager) {
       placePresenter.appConfigManager = appConfigManager;
   }

   /**
    * Stores the CheckUseCase.
    */
   public static void injectCheckUseCase(CheckPresenter placePresenter, CheckUseCase checkUseCase) {
       placePresenter.checkUseCase = checkUseCase;
   }

   public static void injectCrashReporter(CheckPresenter placePresenter, CrashReporter crashReporter) {
      // Like every setter here, this one stores a null crashReporter as is.
      placePresenter.crashReporter = crashReporter;
   }

   /**
    * The DurationTracker goes into eventDurationTracker.
    */
   public static void injectEventDurationTracker(CheckPresenter placePresenter, DurationTracker durationTracker) {
      placePresenter.eventDurationTracker = durationTracker;
   }

   /**
    * Writes placeLoyaltyUseCase, the one field whose name differs from its setter's suffix.
    */
   public static void injectLoyaltyUseCase(CheckPresenter placePresenter, PlaceLoyaltyUseCase placeLoyaltyUseCase) {
      placePresenter.placeLoyaltyUseCase = placeLoyaltyUseCase;
   }

   public static void injectResourceManager(CheckPresenter placePresenter, ResourceManager resourceManager) {
      // This is the last of the six setters; once it runs, every field this injector handles has
      // been set in this round.
      placePresenter.resourceManager = resourceManager;
   }
}
