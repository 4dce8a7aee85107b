/*
 * Sets the use case, resource manager and crash reporter fields of an existing
 * CompilationsListPresenter, following Dagger's MembersInjector contract. The providers are
 * captured once at construction. Each injectMembers call resolves them in field order and writes
 * the results straight into the presenter's fields, so those fields must be writable from this
 * package.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;

import app.resources2.ResourceManager;

public final class CompilationsListPresenter_MembersInjector implements MembersInjector<CompilationsListPresenter> {
  private final Provider<CompilationsListUseCase> compilationsListUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public CompilationsListPresenter_MembersInjector(
      Provider<CompilationsListUseCase> compilationsListUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.compilationsListUseCaseProvider = compilationsListUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Does the same as the constructor. Its parameter order puts the use case first, unlike the
   * campaigns injector, so callers must follow this signature.
   */
  public static MembersInjector<CompilationsListPresenter> create(
      Provider<CompilationsListUseCase> compilationsListUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new CompilationsListPresenter_MembersInjector(
        compilationsListUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(CompilationsListPresenter instance) {
    // The use case is resolved first. If a provider throws, the fields after it are left unset.
    injectCompilationsListUseCase(instance, compilationsListUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectCompilationsListUseCase(
      CompilationsListPresenter instance,
      CompilationsListUseCase compilationsListUseCase) {
    // A plain assignment with no check, so passing null stores null.
    instance.compilationsListUseCase = compilationsListUseCase;
  }

  public static void injectResourceManager(
      CompilationsListPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(
      CompilationsListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
