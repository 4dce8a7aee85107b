package app.galnerix;

import app.checkin.CheckInEmailInteractor;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

/**
 * Field injector for AddEmailPresenter; each method writes one package-visible field.
 */
public final class ListPresenterInjector implements MembersInjector<AddEmailPresenter> {
   public static void injectCrashReporter(AddEmailPresenter addEmailPresenter, CrashReporter crashReporter) {
      addEmailPresenter.crashReporter = crashReporter;
   }

   /**
    * The method name aside, this sets resourceManager.
    */
   public static void injectRepository(AddEmailPresenter addEmailPresenter, ResourceManager resourceManager) {
      addEmailPresenter.resourceManager = resourceManager;
   }

   /**
    * Despite its name, this stores the CheckInEmailInteractor as useCase.
    */
   public static void injectLocation(AddEmailPresenter addEmailPresenter, CheckInEmailInteractor checkInEmailInteractor) {
      addEmailPresenter.useCase = checkInEmailInteractor;
   }
}
