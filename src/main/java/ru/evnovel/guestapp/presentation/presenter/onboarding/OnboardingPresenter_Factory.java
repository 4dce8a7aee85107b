/*
 * Builds OnboardingPresenter objects by passing every dependency to the constructor. The factory
 * keeps one Provider for each of the five constructor arguments. get() reads every Provider once
 * and hands the values to newInstance, which calls the constructor, so each get() call returns a
 * new presenter. newInstance can also be used directly when the arguments are already at hand.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;

public final class OnboardingPresenter_Factory implements Provider {
  private final Provider<StartRouter> routerProvider;

  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<OnboardingUseCase> useCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public OnboardingPresenter_Factory(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider, Provider<OnboardingUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OnboardingPresenter_Factory create(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<OnboardingUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new OnboardingPresenter_Factory(routerProvider, externalActionProvider, useCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  /**
   * The argument order must match the OnboardingPresenter constructor: router, external action,
   * use case, resource manager, analytics.
   */
  public static OnboardingPresenter newInstance(StartRouter router, ExternalAction externalAction,
      OnboardingUseCase ouc, ResourceManager resourceManager, AnalyticsTracker analytics) {
    return new OnboardingPresenter(router, externalAction, ouc, resourceManager, analytics);
  }

  /**
   * get() overrides with the narrower return type OnboardingPresenter, so callers of this class
   * receive the presenter type without a cast.
   */
  @Override
  public OnboardingPresenter get() {
    // Java evaluates arguments left to right, so the Providers are queried in constructor order.
    // If one throws, the later Providers are never read and no presenter is built.
    return newInstance(routerProvider.get(), externalActionProvider.get(), useCaseProvider.get(), resourceManagerProvider.get(), analyticsProvider.get());
  }
}
