/*
 * Completes an AddEmailPresenter after construction by setting its crash reporter, resource
 * manager and email check-in interactor. The constructor or create keeps one provider per
 * dependency, and injectMembers reads them and calls the three static setters. A caller that
 * already holds the values can call those setters alone. Nothing here checks for null, and a
 * second injection overwrites the fields.
 */
package app.galnerix;

import app.checkin.CheckInEmailInteractor;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for AddEmailPresenter; each method writes one package-visible field.
 */
public final class AddEmailPresenter_MembersInjector implements MembersInjector<AddEmailPresenter> {
    private final Provider<CrashReporter> crashReporterProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * Its value lands in the presenter's field named useCase.
     */
    private final Provider<CheckInEmailInteractor> checkInEmailInteractorProvider;

    public AddEmailPresenter_MembersInjector(Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CheckInEmailInteractor> checkInEmailInteractorProvider) {
        this.crashReporterProvider = crashReporterProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.checkInEmailInteractorProvider = checkInEmailInteractorProvider;
    }

    public static MembersInjector<AddEmailPresenter> create(Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CheckInEmailInteractor> checkInEmailInteractorProvider) {
        return new AddEmailPresenter_MembersInjector(crashReporterProvider, resourceManagerProvider, checkInEmailInteractorProvider);
    }

    @Override
    public void injectMembers(AddEmailPresenter instance) {
        // The order is crash reporter, resource manager, then interactor. The fields are
        // independent, so the order only matters if a provider's get has side effects.
        injectCrashReporter(instance, crashReporterProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectUseCase(instance, checkInEmailInteractorProvider.get());
    }

   public static void injectCrashReporter(AddEmailPresenter addEmailPresenter, CrashReporter crashReporter) {
      addEmailPresenter.crashReporter = crashReporter;
   }

   /**
    * Sets resourceManager.
    */
   public static void injectResourceManager(AddEmailPresenter addEmailPresenter, ResourceManager resourceManager) {
      addEmailPresenter.resourceManager = resourceManager;
   }

   /**
    * Stores the CheckInEmailInteractor as useCase.
    */
   public static void injectUseCase(AddEmailPresenter addEmailPresenter, CheckInEmailInteractor checkInEmailInteractor) {
      addEmailPresenter.useCase = checkInEmailInteractor;
   }
}
