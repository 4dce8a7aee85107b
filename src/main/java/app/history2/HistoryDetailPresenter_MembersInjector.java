/*
 * Sets a HistoryDetailPresenter's analytics tracker, resource manager and order interactor through
 * three public static setters, each a plain field write. The class holds no providers and no
 * instance state. The caller therefore fetches every dependency and decides the order and whether
 * to call all three.
 */
package app.history2;

import app.analytics.AnalyticsTracker;
import app.history4.HistoryOrderInteractor;
import app.resources2.ResourceManager;

/**
 * Field injector for HistoryDetailPresenter. Each static method only assigns one field and does no
 * null check, so a null dependency is stored as given.
 */
public final class HistoryDetailPresenter_MembersInjector {

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectAnalytics(HistoryDetailPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Same rule as injectAnalytics: a plain field write with no check and no copy.
   */
  public static void injectResourceManager(HistoryDetailPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The injected interactor is stored as the presenter's useCase field.
   */
  public static void injectUseCase(HistoryDetailPresenter instance, HistoryOrderInteractor useCase) {
    instance.useCase = useCase;
  }
}
