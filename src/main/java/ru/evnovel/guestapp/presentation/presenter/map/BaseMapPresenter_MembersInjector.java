/*
 * Injects the six dependency fields that BaseMapPresenter declares, for any view type T that
 * extends BaseMapView. It works like the other injectors: stored providers are resolved one by one
 * in injectMembers, and each value is written through a static setter. The setters are generic
 * static methods, so injectors for subclasses can call them to fill these inherited fields before
 * setting their own.
 */
package ru.evnovel.guestapp.presentation.presenter.map;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.view.map.BaseMapView;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;
import javax.inject.Provider;

/**
 * The type parameter only carries the presenter's view type through to MembersInjector. Nothing in
 * this class depends on which BaseMapView is used.
 */
public final class BaseMapPresenter_MembersInjector<T extends BaseMapView> implements MembersInjector<BaseMapPresenter<T>> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public BaseMapPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Generic factory. T is usually inferred from the assignment target, and the six distinct
   * provider types make argument-order mistakes a compile error.
   */
  public static <T extends BaseMapView> MembersInjector<BaseMapPresenter<T>> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new BaseMapPresenter_MembersInjector<T>(analyticsProvider, eventDurationTrackerProvider, resourceManagerProvider, mapUseCaseProvider, markerCacheProvider, crashReporterProvider);
  }

  /**
   * Accepts BaseMapPresenter<T> for any T, so a subclass instance such as PlacesListMapPresenter
   * can be passed in directly. Assigns with no null check.
   */
  public static <T extends BaseMapView> void injectAnalytics(BaseMapPresenter<T> instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static <T extends BaseMapView> void injectEventDurationTracker(
      BaseMapPresenter<T> instance, DurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static <T extends BaseMapView> void injectResourceManager(BaseMapPresenter<T> instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static <T extends BaseMapView> void injectMapUseCase(BaseMapPresenter<T> instance,
      MapLocationUseCase mapUseCase) {
    instance.mapUseCase = mapUseCase;
  }

  public static <T extends BaseMapView> void injectMarkerCache(BaseMapPresenter<T> instance,
      MarkerCache markerCache) {
    instance.markerCache = markerCache;
  }

  public static <T extends BaseMapView> void injectCrashReporter(BaseMapPresenter<T> instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  /**
   * Resolves and assigns in a fixed order, from analytics to crashReporter. If a get() throws
   * partway, the earlier fields stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(BaseMapPresenter<T> instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectMapUseCase(instance, mapUseCaseProvider.get());
    injectMarkerCache(instance, markerCacheProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }
}
