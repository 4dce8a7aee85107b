/*
 * Injects a PlacesListMapPresenter, which extends BaseMapPresenter, with the six fields it
 * inherits plus its own PlacesUseCase. The inherited fields are written by calling
 * BaseMapPresenter_MembersInjector's static setters instead of repeating them here. This class
 * defines only the setter for useCase. All seven providers are stored at construction and resolved
 * only when injectMembers runs.
 */
package ru.evnovel.guestapp.presentation.presenter.map;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;
import javax.inject.Provider;

public final class PlacesListMapPresenter_MembersInjector implements MembersInjector<PlacesListMapPresenter> {
  /**
   * These six providers mirror those of BaseMapPresenter_MembersInjector and feed the inherited
   * fields. Only useCaseProvider is specific to this presenter.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<PlacesUseCase> useCaseProvider;

  /**
   * Takes the inherited providers first, in the base injector's order, and the PlacesUseCase
   * provider last. The seven types are distinct, so a misordered argument does not compile.
   */
  public PlacesListMapPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PlacesUseCase> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PlacesListMapPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PlacesUseCase> useCaseProvider) {
    return new PlacesListMapPresenter_MembersInjector(analyticsProvider, eventDurationTrackerProvider, resourceManagerProvider, mapUseCaseProvider, markerCacheProvider, crashReporterProvider, useCaseProvider);
  }

  /**
   * Sets only the subclass field. The base fields are written through the base injector's setters
   * instead.
   */
  public static void injectUseCase(PlacesListMapPresenter instance, PlacesUseCase useCase) {
    instance.useCase = useCase;
  }

  /**
   * Inherited fields are filled first, then useCase as the seventh step. If, for example,
   * mapUseCaseProvider.get() throws, analytics, eventDurationTracker and resourceManager are set,
   * while markerCache, crashReporter and useCase are left untouched. A change to the base class's
   * injected fields has to be mirrored here, since this method does not call the base injector's
   * injectMembers.
   */
  @Override
  public void injectMembers(PlacesListMapPresenter instance) {
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    injectUseCase(instance, useCaseProvider.get());
  }
}
