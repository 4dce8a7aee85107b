package ru.evnovel.guestapp.ui.features.favorites;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import lk.a_2;

import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

import app.resources2.ResourceManager;

/**
 * Fills FavoritesPresenter's fields after construction. Six of them are declared on the map
 * presenter base type and set through BaseMapPresenter_MembersInjector.
 */
public final class FavoritesPresenter_MembersInjector implements a_2<FavoritesPresenter> {
    private final im.a_2<AnalyticsTracker> analyticsProvider;

    private final im.a_2<DurationTracker> eventDurationTrackerProvider;

    private final im.a_2<ResourceManager> resourceManagerProvider;

    private final im.a_2<MapLocationUseCase> mapUseCaseProvider;

    private final im.a_2<MarkerCache> markerCacheProvider;

    private final im.a_2<CrashReporter> crashReporterProvider;

    private final im.a_2<FavoritesScreenUseCase> useCaseProvider;

    public FavoritesPresenter_MembersInjector(
            final im.a_2<AnalyticsTracker> analyticsProvider,
            final im.a_2<DurationTracker> eventDurationTrackerProvider,
            final im.a_2<ResourceManager> resourceManagerProvider,
            final im.a_2<MapLocationUseCase> mapUseCaseProvider,
            final im.a_2<MarkerCache> markerCacheProvider,
            final im.a_2<CrashReporter> crashReporterProvider,
            final im.a_2<FavoritesScreenUseCase> useCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.mapUseCaseProvider = mapUseCaseProvider;
        this.markerCacheProvider = markerCacheProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static a_2<FavoritesPresenter> create(
            final im.a_2<AnalyticsTracker> analyticsProvider,
            final im.a_2<DurationTracker> eventDurationTrackerProvider,
            final im.a_2<ResourceManager> resourceManagerProvider,
            final im.a_2<MapLocationUseCase> mapUseCaseProvider,
            final im.a_2<MarkerCache> markerCacheProvider,
            final im.a_2<CrashReporter> crashReporterProvider,
            final im.a_2<FavoritesScreenUseCase> useCaseProvider) {
        return new FavoritesPresenter_MembersInjector(analyticsProvider,
                eventDurationTrackerProvider,
                resourceManagerProvider,
                mapUseCaseProvider,
                markerCacheProvider,
                crashReporterProvider,
                useCaseProvider);
    }

    /**
     * The base map presenter fields are set first and the useCase field last. If a base setter
     * throws, the instance is left only partly filled and useCase stays unset.
     */
    @Override
    public void injectMembers(final FavoritesPresenter instance) {
        // Each provider is read exactly once per injection, in declaration order. Any ordering
        // between these dependencies comes from that call order.
        BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
        BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
        BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
        BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
        // Only useCase belongs to FavoritesPresenter itself. Every other field here is written by
        // the base class injector.
        injectUseCase(instance, useCaseProvider.get());
    }

    /**
     * Writes the package-visible field directly. A null useCase is stored as is.
     */
    public static void injectUseCase(final FavoritesPresenter instance,
                                     final FavoritesScreenUseCase useCase) {
        instance.useCase = useCase;
    }
}
