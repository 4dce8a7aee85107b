/*
 * Builds PlacePresenter objects from six dependencies: screen data, place use case, resource
 * manager, analytics tracker, duration tracker and router. get resolves each from its stored
 * provider and passes them to newInstance, which calls the presenter's constructor in that exact
 * order. A caller that already holds the six values can call newInstance directly and skip the
 * providers.
 */
package ru.evnovel.guestapp.ui.features.place;

import app.analytics.DurationTracker;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

import app.resources2.ResourceManager;

import app.analytics.AnalyticsTracker;

/**
 * Keeps only its six providers, so one factory can build any number of presenters, each from fresh
 * provider results.
 */
public final class PlacePresenter_Factory implements Provider {
    private final Provider<PlaceScreenData> placeScreenDataProvider;

    private final Provider<PlaceScreenUseCase> placeUseCaseProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<DurationTracker> eventDurationTrackerProvider;

    private final Provider<PlaceRouter> routerProvider;

    /**
     * The six parameter types all differ, so a misordered argument fails to compile instead of
     * silently swapping dependencies.
     */
    public PlacePresenter_Factory(
            final Provider<PlaceScreenData> placeScreenDataProvider,
            final Provider<PlaceScreenUseCase> placeUseCaseProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<AnalyticsTracker> analyticsProvider,
            final Provider<DurationTracker> eventDurationTrackerProvider,
            final Provider<PlaceRouter> routerProvider) {
        this.placeScreenDataProvider = placeScreenDataProvider;
        this.placeUseCaseProvider = placeUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Forwards the providers in constructor order and returns a new factory on every call.
     */
    public static PlacePresenter_Factory create(
            final Provider<PlaceScreenData> placeScreenDataProvider,
            final Provider<PlaceScreenUseCase> placeUseCaseProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<AnalyticsTracker> analyticsProvider,
            final Provider<DurationTracker> eventDurationTrackerProvider,
            final Provider<PlaceRouter> routerProvider) {
        return new PlacePresenter_Factory(placeScreenDataProvider,
                placeUseCaseProvider,
                resourceManagerProvider,
                analyticsProvider,
                eventDurationTrackerProvider,
                routerProvider);
    }

    /**
     * The parameter names differ from the field names, for example tracker for the analytics
     * provider's value, but the positions line up: the fourth argument is always the
     * AnalyticsTracker. Values reach the constructor with no null check.
     */
    public static PlacePresenter newInstance(final PlaceScreenData placeScreenData,
                                             final PlaceScreenUseCase useCase,
                                             final ResourceManager resourceManager,
                                             final AnalyticsTracker tracker,
                                             final DurationTracker eventDurationTracker,
                                             final PlaceRouter router) {
        // The constructor receives the dependencies in the same order as they are declared here.
        // If the constructor's order changes, this call has to change with it.
        return new PlacePresenter(placeScreenData, useCase, resourceManager, tracker, eventDurationTracker, router);
    }

    @Override
    public PlacePresenter get() {
        // Java resolves the providers left to right: screen data, use case, resources, analytics,
        // duration tracker, router. If one throws, for example the analytics provider, the
        // duration-tracker and router providers are never asked and no presenter is created. Each
        // successful call returns a newly constructed presenter.
        return newInstance(placeScreenDataProvider.get(), placeUseCaseProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), eventDurationTrackerProvider.get(), routerProvider.get());
    }
}
