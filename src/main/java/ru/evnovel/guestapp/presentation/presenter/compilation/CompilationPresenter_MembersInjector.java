/*
 * Fills in the use case and ResourceManager fields of a CompilationPresenter that has already been
 * constructed, as a Dagger MembersInjector. injectMembers asks each provider once, use case first,
 * and hands the values to the static setters. Those setters assign the fields directly, so the
 * fields cannot be private. The presenter's constructor runs before either field has a value.
 */
package ru.evnovel.guestapp.presentation.presenter.compilation;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import compilation.CompilationUseCase;

public final class CompilationPresenter_MembersInjector implements MembersInjector<CompilationPresenter> {
  private final Provider<CompilationUseCase> compilationUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public CompilationPresenter_MembersInjector(
      Provider<CompilationUseCase> compilationUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.compilationUseCaseProvider = compilationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<CompilationPresenter> create(
      Provider<CompilationUseCase> compilationUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new CompilationPresenter_MembersInjector(compilationUseCaseProvider, resourceManagerProvider);
  }

  /**
   * Calling this twice on one presenter replaces both fields with fresh provider results.
   */
  @Override
  public void injectMembers(CompilationPresenter instance) {
    injectCompilationUseCase(instance, compilationUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectCompilationUseCase(CompilationPresenter instance,
      CompilationUseCase compilationUseCase) {
    instance.compilationUseCase = compilationUseCase;
  }

  /**
   * The value is stored without a null check.
   */
  public static void injectResourceManager(CompilationPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
