/*
 * Supplies a SearchUseCase to a dependency-injection graph by asking a MainSearchModule to build
 * one from seven dependencies. The graph keeps one Provider per dependency in the fields. get()
 * resolves each of them and hands the values to the static provideSearchTagsUseCase, which calls
 * the module and passes its return value through ProviderUtils.requireNonNullObject. Nothing is
 * cached here, so every get() goes through the module again.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;

public final class MainSearchModule_ProvideSearchTagsUseCaseFactory implements Provider<SearchUseCase> {
  /**
   * The module that actually builds the use case; it is called on every get(), not once at
   * construction.
   */
  private final MainSearchModule module;

  /**
   * These providers are read only inside get(), so building this factory creates no repository or
   * service.
   */
  private final Provider<PlaceTagRepository> tagRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the module and the seven providers and checks none of them, so a null argument
   * shows up only later, when get() uses it.
   */
  public MainSearchModule_ProvideSearchTagsUseCaseFactory(
      MainSearchModule module,
      Provider<PlaceTagRepository> tagRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MainSearchModule_ProvideSearchTagsUseCaseFactory create(
      MainSearchModule module,
      Provider<PlaceTagRepository> tagRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MainSearchModule_ProvideSearchTagsUseCaseFactory(
        module,
        tagRepositoryProvider,
        searchRepositoryProvider,
        favoritePlacesRepositoryProvider,
        locationRepositoryProvider,
        resourceManagerProvider,
        analyticsProvider,
        crashReporterProvider);
  }

  /**
   * Builds the use case from values that are already resolved, so a caller holding instances needs
   * no factory object; a null instance fails with a NullPointerException on the module call.
   */
  public static SearchUseCase provideSearchTagsUseCase(
      MainSearchModule instance,
      PlaceTagRepository tagRepository,
      SearchRepository searchRepository,
      FavoritePlacesRepository favoritePlacesRepository,
      LocationRepository locationRepository,
      ResourceManager resourceManager,
      AnalyticsTracker analytics,
      CrashReporter crashReporter) {
    // The module's result goes through ProviderUtils.requireNonNullObject before it is returned,
    // unlike SignAgreementsModule_ProvideExternalActionFactory, which returns its module's value
    // directly.
    return ProviderUtils.requireNonNullObject(
        instance.provideSearchTagsUseCase(
            tagRepository,
            searchRepository,
            favoritePlacesRepository,
            locationRepository,
            resourceManager,
            analytics,
            crashReporter));
  }

  @Override
  public SearchUseCase get() {
    // Java evaluates arguments left to right, so the providers are read in the listed order, from
    // the tag repository first to the crash reporter last.
    return provideSearchTagsUseCase(
        module,
        tagRepositoryProvider.get(),
        searchRepositoryProvider.get(),
        favoritePlacesRepositoryProvider.get(),
        locationRepositoryProvider.get(),
        resourceManagerProvider.get(),
        analyticsProvider.get(),
        crashReporterProvider.get());
  }
}
