/*
 * Completes a ValidateCodePresenter after construction by setting its crash reporter, resource
 * manager and validate code use case. injectMembers reads the three stored providers in that order
 * and passes each value to its static setter. The setters can also be called directly by a caller
 * that already holds the values.
 */
package app.galnerix;

import app.checkout.ValidateCodeUseCase;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ValidateCodePresenter; each method sets one field.
 */
public final class ValidateCodePresenter_MembersInjector implements MembersInjector<ValidateCodePresenter> {
    private final Provider<CrashReporter> crashReporterProvider;
    /**
     * This provider supplies the ResourceManager that is written to resourceManager.
     */
    private final Provider<ResourceManager> repositoryProvider;
    /**
     * This provider supplies the ValidateCodeUseCase that ends up in the presenter's useCase
     * field.
     */
    private final Provider<ValidateCodeUseCase> sessionProvider;

    /**
     * Instances are built here directly from the three providers.
     */
    public ValidateCodePresenter_MembersInjector(Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> repositoryProvider, Provider<ValidateCodeUseCase> sessionProvider) {
        this.crashReporterProvider = crashReporterProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(ValidateCodePresenter instance) {
        injectCrashReporter(instance, crashReporterProvider.get());
        injectResourceManager(instance, repositoryProvider.get());
        injectUseCase(instance, sessionProvider.get());
    }

   public static void injectCrashReporter(ValidateCodePresenter presenter, CrashReporter crashReporter) {
      presenter.crashReporter = crashReporter;
   }

   /**
    * Sets the presenter's resourceManager.
    */
   public static void injectResourceManager(ValidateCodePresenter presenter, ResourceManager resourceManager) {
      presenter.resourceManager = resourceManager;
   }

   /**
    * The parameter named session becomes the presenter's useCase.
    */
   public static void injectUseCase(ValidateCodePresenter presenter, ValidateCodeUseCase session) {
      presenter.useCase = session;
   }
}
