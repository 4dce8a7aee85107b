package ru.evnovel.guestapp.presentation.presenter.map;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import lk.a_2;

import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

/**
 * Injects the six inherited BaseMapPresenter fields plus the PlacesUseCase field declared for
 * PlacesListMapPresenter.
 */
public final class PlacesListMapPresenter_MembersInjector implements a_2<PlacesListMapPresenter> {
  private final im.a_2<AnalyticsTracker> analyticsProvider;

  private final im.a_2<DurationTracker> eventDurationTrackerProvider;

  private final im.a_2<ResourceManager> resourceManagerProvider;

  private final im.a_2<MapLocationUseCase> mapUseCaseProvider;

  private final im.a_2<MarkerCache> markerCacheProvider;

  private final im.a_2<CrashReporter> crashReporterProvider;

  private final im.a_2<PlacesUseCase> useCaseProvider;

  public PlacesListMapPresenter_MembersInjector(im.a_2<AnalyticsTracker> analyticsProvider,
      im.a_2<DurationTracker> eventDurationTrackerProvider,
      im.a_2<ResourceManager> resourceManagerProvider,
      im.a_2<MapLocationUseCase> mapUseCaseProvider,
      im.a_2<MarkerCache> markerCacheProvider,
      im.a_2<CrashReporter> crashReporterProvider,
      im.a_2<PlacesUseCase> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static a_2<PlacesListMapPresenter> create(
      im.a_2<AnalyticsTracker> analyticsProvider,
      im.a_2<DurationTracker> eventDurationTrackerProvider,
      im.a_2<ResourceManager> resourceManagerProvider,
      im.a_2<MapLocationUseCase> mapUseCaseProvider,
      im.a_2<MarkerCache> markerCacheProvider,
      im.a_2<CrashReporter> crashReporterProvider,
      im.a_2<PlacesUseCase> useCaseProvider) {
    return new PlacesListMapPresenter_MembersInjector(analyticsProvider, eventDurationTrackerProvider, resourceManagerProvider, mapUseCaseProvider, markerCacheProvider, crashReporterProvider, useCaseProvider);
  }

  public static void injectUseCase(PlacesListMapPresenter instance, PlacesUseCase useCase) {
    instance.useCase = useCase;
  }

  /**
   * The base fields are set first through BaseMapPresenter_MembersInjector's static helpers, then
   * the subclass field; the order matches the base-then-subclass order of the providers.
   */
  @Override
  public void injectMembers(PlacesListMapPresenter instance) {
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    // The only field not covered by the base injector; dropping this call leaves useCase unset.
    injectUseCase(instance, useCaseProvider.get());
  }
}
