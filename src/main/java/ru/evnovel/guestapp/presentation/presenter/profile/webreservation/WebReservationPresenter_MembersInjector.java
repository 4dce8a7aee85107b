/*
 * Sets the use case, resource manager and analytics tracker on a WebReservationPresenter from
 * three providers held since construction, through dagger's MembersInjector contract. The create
 * factory and the constructor do the same thing, and the per-field static methods write one field
 * each. Injection has to finish before the presenter uses any of the three fields.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

public final class WebReservationPresenter_MembersInjector implements MembersInjector<WebReservationPresenter> {
  private final Provider<WebReservationUseCase> useCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public WebReservationPresenter_MembersInjector(
      Provider<WebReservationUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Providers are only stored, never checked; a null provider goes unnoticed until injectMembers
    // calls get on it.
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WebReservationPresenter> create(
      Provider<WebReservationUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new WebReservationPresenter_MembersInjector(
        useCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WebReservationPresenter instance) {
    // Fields are set in this order; if a get call throws midway, the fields before it are already
    // set and the later ones keep their previous values.
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUseCase(
      WebReservationPresenter instance, WebReservationUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(
      WebReservationPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(
      WebReservationPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
