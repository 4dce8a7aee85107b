package ru.evnovel.guestapp.ui.features.place;

import app.analytics.DurationTracker;

import im.a_2;

import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

import app.resources2.ResourceManager;

import app.analytics.AnalyticsTracker;

/**
 * Builds PlacePresenter from six constructor arguments. No members are injected after
 * construction.
 */
public final class PlacePresenter_Factory implements a_2 {
    private final a_2<PlaceScreenData> placeScreenDataProvider;

    private final a_2<PlaceScreenUseCase> placeUseCaseProvider;

    private final a_2<ResourceManager> resourceManagerProvider;

    private final a_2<AnalyticsTracker> analyticsProvider;

    private final a_2<DurationTracker> eventDurationTrackerProvider;

    private final a_2<PlaceRouter> routerProvider;

    public PlacePresenter_Factory(
            final a_2<PlaceScreenData> placeScreenDataProvider,
            final a_2<PlaceScreenUseCase> placeUseCaseProvider,
            final a_2<ResourceManager> resourceManagerProvider,
            final a_2<AnalyticsTracker> analyticsProvider,
            final a_2<DurationTracker> eventDurationTrackerProvider,
            final a_2<PlaceRouter> routerProvider) {
        this.placeScreenDataProvider = placeScreenDataProvider;
        this.placeUseCaseProvider = placeUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.routerProvider = routerProvider;
    }

    public static PlacePresenter_Factory create(
            final a_2<PlaceScreenData> placeScreenDataProvider,
            final a_2<PlaceScreenUseCase> placeUseCaseProvider,
            final a_2<ResourceManager> resourceManagerProvider,
            final a_2<AnalyticsTracker> analyticsProvider,
            final a_2<DurationTracker> eventDurationTrackerProvider,
            final a_2<PlaceRouter> routerProvider) {
        return new PlacePresenter_Factory(placeScreenDataProvider,
                placeUseCaseProvider,
                resourceManagerProvider,
                analyticsProvider,
                eventDurationTrackerProvider,
                routerProvider);
    }

    /**
     * The arguments are forwarded positionally, in the order screen data, use case, resources,
     * analytics, duration tracker, router. Adding or reordering a constructor parameter requires
     * matching changes here, in the fields, and in both create and the constructor.
     */
    public static PlacePresenter newInstance(final PlaceScreenData placeScreenData,
                                             final PlaceScreenUseCase useCase,
                                             final ResourceManager resourceManager,
                                             final AnalyticsTracker tracker,
                                             final DurationTracker eventDurationTracker,
                                             final PlaceRouter router) {
        return new PlacePresenter(placeScreenData, useCase, resourceManager, tracker, eventDurationTracker, router);
    }

    /**
     * Returns a new presenter on every call. The six providers are read in the same order as the
     * newInstance parameters.
     */
    @Override
    public PlacePresenter get() {
        // If one provider throws, every provider to its right is skipped and no presenter is
        // built. For example, if analyticsProvider fails, eventDurationTrackerProvider and
        // routerProvider are never read.
        return newInstance(placeScreenDataProvider.get(), placeUseCaseProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), eventDurationTrackerProvider.get(), routerProvider.get());
    }
}
