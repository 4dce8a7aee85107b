/*
 * Supplies an EnterPromocodePresenter with its promocode entry use case, resource manager and
 * crash reporter, taking each from a javax.inject.Provider and assigning it directly to the
 * presenter's field. Building the injector only keeps the providers, and no dependency is resolved
 * until injectMembers runs on a presenter that already exists. The static setters let callers
 * inject one field alone, for example with a test double.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;

public final class EnterPromocodePresenter_MembersInjector implements MembersInjector<EnterPromocodePresenter> {
  /**
   * Read once per injectMembers call, never at construction, so creating the injector early costs
   * nothing and cannot fail on the dependency itself.
   */
  private final Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public EnterPromocodePresenter_MembersInjector(
      Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.enterPromocodeUseCaseProvider = enterPromocodeUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<EnterPromocodePresenter> create(
      Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterPromocodePresenter_MembersInjector(
        enterPromocodeUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterPromocodePresenter instance) {
    // Order matters only on failure: a throwing provider leaves the use case set and the later
    // fields untouched.
    injectEnterPromocodeUseCase(instance, enterPromocodeUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectEnterPromocodeUseCase(
      EnterPromocodePresenter instance,
      EnterPromocodeUseCase enterPromocodeUseCase) {
    instance.enterPromocodeUseCase = enterPromocodeUseCase;
  }

  public static void injectResourceManager(
      EnterPromocodePresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(
      EnterPromocodePresenter instance, CrashReporter crashReporter) {
    // Assigns without a null check, so passing null clears crashReporter rather than being
    // rejected.
    instance.crashReporter = crashReporter;
  }
}
