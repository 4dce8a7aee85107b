/*
 * Fills a FavoritesPresenter's fields after it has been constructed. Six values belong to the
 * map-presenter base: analytics, duration tracker, resources, map location use case, marker cache
 * and crash reporter. They are set through BaseMapPresenter_MembersInjector's static setters, then
 * the favorites use case is set through this class's own injectUseCase. The seven providers are
 * stored at construction, and every injectMembers call resolves each of them exactly once, in a
 * fixed order.
 */
package ru.evnovel.guestapp.ui.features.favorites;

import app.analytics.AnalyticsTracker;

import app.analytics.DurationTracker;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

import app.resources2.ResourceManager;
import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one injector can serve any number of FavoritesPresenter
 * instances.
 */
public final class FavoritesPresenter_MembersInjector implements MembersInjector<FavoritesPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<DurationTracker> eventDurationTrackerProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<MapLocationUseCase> mapUseCaseProvider;

    private final Provider<MarkerCache> markerCacheProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    private final Provider<FavoritesScreenUseCase> useCaseProvider;

    /**
     * The seven parameter types are all different, so passing them in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public FavoritesPresenter_MembersInjector(
            final Provider<AnalyticsTracker> analyticsProvider,
            final Provider<DurationTracker> eventDurationTrackerProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<MapLocationUseCase> mapUseCaseProvider,
            final Provider<MarkerCache> markerCacheProvider,
            final Provider<CrashReporter> crashReporterProvider,
            final Provider<FavoritesScreenUseCase> useCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.mapUseCaseProvider = mapUseCaseProvider;
        this.markerCacheProvider = markerCacheProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Takes the providers in the same order as the constructor and simply forwards them, building
     * a new injector on each call.
     */
    public static MembersInjector<FavoritesPresenter> create(
            final Provider<AnalyticsTracker> analyticsProvider,
            final Provider<DurationTracker> eventDurationTrackerProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<MapLocationUseCase> mapUseCaseProvider,
            final Provider<MarkerCache> markerCacheProvider,
            final Provider<CrashReporter> crashReporterProvider,
            final Provider<FavoritesScreenUseCase> useCaseProvider) {
        return new FavoritesPresenter_MembersInjector(analyticsProvider,
                eventDurationTrackerProvider,
                resourceManagerProvider,
                mapUseCaseProvider,
                markerCacheProvider,
                crashReporterProvider,
                useCaseProvider);
    }

    /**
     * The base-class fields are assigned before the subclass's own field. If any get() throws
     * partway through, the fields set before it stay assigned and the rest stay unset, leaving a
     * partly injected presenter.
     */
    @Override
    public void injectMembers(final FavoritesPresenter instance) {
        // Each provider is resolved here rather than passed on as a provider. The base setter
        // therefore receives a plain value, fetched once for this instance.
        BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
        BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
        BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
        BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
        // The favorites use case comes last, after all six map-base dependencies are in place.
        injectUseCase(instance, useCaseProvider.get());
    }

    /**
     * A static setter that callers can use without an injector. It writes the field directly, so
     * useCase must be accessible from this package, and any earlier value is overwritten.
     */
    public static void injectUseCase(final FavoritesPresenter instance,
                                     final FavoritesScreenUseCase useCase) {
        instance.useCase = useCase;
    }
}
