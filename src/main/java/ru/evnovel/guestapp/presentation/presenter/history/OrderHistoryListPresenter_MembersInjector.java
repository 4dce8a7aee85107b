/*
 * Injects four dependencies into an existing OrderHistoryListPresenter under Dagger's
 * MembersInjector contract: a HistoryPager, a resource manager, an analytics tracker and a crash
 * reporter. Each Provider is stored at construction. injectMembers resolves them in declaration
 * order and writes each result into the presenter's field through a static setter that does a
 * plain assignment.
 */
package ru.evnovel.guestapp.presentation.presenter.history;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.history4.HistoryPager;

import app.resources2.ResourceManager;

import app.analytics.AnalyticsTracker;

public final class OrderHistoryListPresenter_MembersInjector implements MembersInjector<OrderHistoryListPresenter> {
  /**
   * This provider yields a HistoryPager, and the presenter field it fills is named
   * historyPaginationUseCase.
   */
  private final Provider<HistoryPager> historyPaginationUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public OrderHistoryListPresenter_MembersInjector(
      Provider<HistoryPager> historyPaginationUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.historyPaginationUseCaseProvider = historyPaginationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<OrderHistoryListPresenter> create(
      Provider<HistoryPager> historyPaginationUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new OrderHistoryListPresenter_MembersInjector(
        historyPaginationUseCaseProvider,
        resourceManagerProvider,
        analyticsProvider,
        crashReporterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryListPresenter instance) {
    // The pager is resolved first, then the resource manager, analytics and crash reporter. If a
    // get throws, only the fields before it have been set.
    injectHistoryPaginationUseCase(instance, historyPaginationUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Static, so a single field can be set directly, for instance with a pager built by hand. No
   * null check is made.
   */
  public static void injectHistoryPaginationUseCase(
      OrderHistoryListPresenter instance,
      HistoryPager historyPaginationUseCase) {
    instance.historyPaginationUseCase = historyPaginationUseCase;
  }

  public static void injectResourceManager(
      OrderHistoryListPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(
      OrderHistoryListPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCrashReporter(
      OrderHistoryListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
