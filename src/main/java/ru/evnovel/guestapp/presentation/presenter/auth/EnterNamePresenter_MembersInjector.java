/*
 * Fills four fields of an EnterNamePresenter from Dagger providers: use case, resource manager,
 * start router and crash reporter. The providers are stored at construction and only queried in
 * injectMembers, which calls get on each once and hands the result to the matching static setter.
 * The setters write the presenter's fields directly, so those fields cannot be private. Each
 * setter can also be called alone to set one dependency.
 */
package ru.evnovel.guestapp.presentation.presenter.auth;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;

import app.resources2.ResourceManager;

public final class EnterNamePresenter_MembersInjector implements MembersInjector<EnterNamePresenter> {
  private final Provider<EnterNameUseCase> enterNameUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public EnterNamePresenter_MembersInjector(Provider<EnterNameUseCase> enterNameUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<StartRouter> startRouterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.enterNameUseCaseProvider = enterNameUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.startRouterProvider = startRouterProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<EnterNamePresenter> create(
      Provider<EnterNameUseCase> enterNameUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<StartRouter> startRouterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterNamePresenter_MembersInjector(enterNameUseCaseProvider, resourceManagerProvider, startRouterProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterNamePresenter instance) {
    // Assignments run in field order; if one provider's get throws, fields after it keep their
    // previous values, and calling injectMembers again overwrites all four.
    injectEnterNameUseCase(instance, enterNameUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectStartRouter(instance, startRouterProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectEnterNameUseCase(EnterNamePresenter instance,
      EnterNameUseCase enterNameUseCase) {
    instance.enterNameUseCase = enterNameUseCase;
  }

  public static void injectResourceManager(EnterNamePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * No null check: a null router is stored as is.
   */
  public static void injectStartRouter(EnterNamePresenter instance, StartRouter startRouter) {
    instance.startRouter = startRouter;
  }

  /**
   * Like the other setters, replaces any reporter already held.
   */
  public static void injectCrashReporter(EnterNamePresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
