/*
 * Injects a SearchPresenter with seven dependencies, six of which are written through the static
 * setters of BaseMapPresenter_MembersInjector, so those map-related fields are set exactly as that
 * injector sets them. Only searchUseCase is written by this class itself. The seven providers are
 * kept in constructor order, and injectMembers takes one value from each of them and applies them
 * in that same order. Adding a dependency to the map presenter's injector therefore means adding a
 * provider here as well, otherwise that field stays unset on search presenters.
 */
package ru.evnovel.guestapp.presentation.presenter.search;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  /**
   * The parameter order has to match the order used by create and by whatever supplies the
   * providers, because several of them share no type relationship that would catch a swap.
   */
  public SearchPresenter_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new SearchPresenter_MembersInjector(
        analyticsProvider,
        eventDurationTrackerProvider,
        resourceManagerProvider,
        mapUseCaseProvider,
        markerCacheProvider,
        crashReporterProvider,
        searchUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // The map presenter's setters accept the instance as it is, so the six fields they write live
    // in code shared with that injector rather than in SearchPresenter's own declarations.
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(
        instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    // The search use case is set last, after all six map fields; a throw from any earlier provider
    // leaves it unset.
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }

  /**
   * This class defines only one setter, because the other six fields are already covered by
   * BaseMapPresenter_MembersInjector's static methods.
   */
  public static void injectSearchUseCase(
      SearchPresenter instance, SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
