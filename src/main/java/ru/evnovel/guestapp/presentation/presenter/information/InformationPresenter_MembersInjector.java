package ru.evnovel.guestapp.presentation.presenter.information;

import app.analytics.AnalyticsTracker;

import info.InfoUseCase;

import lk.a_2;

import app.resources2.ResourceManager;

/**
 * Sets InformationPresenter's injected fields after the presenter already exists, so the fields
 * must stay non-private and writable from this package.
 */
public final class InformationPresenter_MembersInjector implements a_2<InformationPresenter> {
  private final im.a_2<InfoUseCase> infoUseCaseProvider;

  private final im.a_2<ResourceManager> resourceManagerProvider;

  private final im.a_2<AnalyticsTracker> analyticsProvider;

  public InformationPresenter_MembersInjector(im.a_2<InfoUseCase> infoUseCaseProvider,
      im.a_2<ResourceManager> resourceManagerProvider, im.a_2<AnalyticsTracker> analyticsProvider) {
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static a_2<InformationPresenter> create(im.a_2<InfoUseCase> infoUseCaseProvider,
      im.a_2<ResourceManager> resourceManagerProvider, im.a_2<AnalyticsTracker> analyticsProvider) {
    return new InformationPresenter_MembersInjector(infoUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  /**
   * Writes the field directly, with no null check: whatever the caller passes, including null, is
   * stored as is.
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
    // Each dependency is fetched from its provider at injection time, so a provider that is not
    // scoped gives every presenter its own instance.
    injectInfoUseCase(instance, infoUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
