/*
 * Fills the three dependency fields of an already constructed InformationPresenter from Dagger
 * providers. The constructor and create only store the providers, and nothing is resolved until
 * injectMembers runs. That method calls each provider's get() once and passes the result to a
 * static setter, which assigns the presenter field directly.
 */
package ru.evnovel.guestapp.presentation.presenter.information;

import app.analytics.AnalyticsTracker;

import info.InfoUseCase;

import dagger.MembersInjector;

import app.resources2.ResourceManager;
import javax.inject.Provider;

public final class InformationPresenter_MembersInjector implements MembersInjector<InformationPresenter> {
  /**
   * Providers are kept instead of instances, so each injectMembers call fetches again; whether
   * that yields a shared or a fresh object depends on how the binding is scoped.
   */
  private final Provider<InfoUseCase> infoUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public InformationPresenter_MembersInjector(Provider<InfoUseCase> infoUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor. The three provider types all differ, so passing them in the wrong
   * order fails to compile.
   */
  public static MembersInjector<InformationPresenter> create(Provider<InfoUseCase> infoUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new InformationPresenter_MembersInjector(infoUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  /**
   * Assigns without a null check, and the target field must be visible from this package for the
   * assignment to compile.
   */
  public static void injectInfoUseCase(InformationPresenter instance, InfoUseCase infoUseCase) {
    instance.infoUseCase = infoUseCase;
  }

  public static void injectResourceManager(InformationPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(InformationPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(InformationPresenter instance) {
    injectInfoUseCase(instance, infoUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
