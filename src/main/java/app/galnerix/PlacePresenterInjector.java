package app.galnerix;

import account.FeatureFlags;

import app.analytics.DurationTracker;

import app.checkout.CheckUseCase;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Field injector for CheckPresenter; each method writes one package-visible field, with no null
 * checks.
 */
public final class PlacePresenterInjector implements MembersInjector<CheckPresenter> {
   /**
    * The method name aside, this sets appConfigManager from FeatureFlags.
    */
   public static void injectInteractor(CheckPresenter placePresenter, FeatureFlags appConfigManager) {
       placePresenter.appConfigManager = appConfigManager;
   }

   /**
    * The method name aside, this stores the CheckUseCase.
    */
   public static void injectRouter(CheckPresenter placePresenter, CheckUseCase checkUseCase) {
       placePresenter.checkUseCase = checkUseCase;
   }

   public static void injectCrashReporter(CheckPresenter placePresenter, CrashReporter crashReporter) {
      placePresenter.crashReporter = crashReporter;
   }

   /**
    * The DurationTracker goes into eventDurationTracker.
    */
   public static void injectTracker(CheckPresenter placePresenter, DurationTracker durationTracker) {
      placePresenter.eventDurationTracker = durationTracker;
   }

   public static void injectLoyaltyUseCase(CheckPresenter placePresenter, PlaceLoyaltyUseCase placeLoyaltyUseCase) {
      placePresenter.placeLoyaltyUseCase = placeLoyaltyUseCase;
   }

   public static void injectRepository(CheckPresenter placePresenter, ResourceManager resourceManager) {
      placePresenter.resourceManager = resourceManager;
   }
}
