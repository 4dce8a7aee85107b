/*
 * Gives an existing ReservationsHistoryListPresenter its reservations history use case and
 * resource manager, following Dagger's MembersInjector contract. The two providers are kept from
 * construction. Each injectMembers call resolves both and assigns them to the presenter's fields
 * through static setters.
 */
package ru.evnovel.guestapp.presentation.presenter.history;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;

import app.resources2.ResourceManager;

public final class ReservationsHistoryListPresenter_MembersInjector implements MembersInjector<ReservationsHistoryListPresenter> {
  private final Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ReservationsHistoryListPresenter_MembersInjector(
      Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.reservationsHistoryUseCaseProvider = reservationsHistoryUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Static factory taking the same two arguments in the same order as the constructor.
   */
  public static MembersInjector<ReservationsHistoryListPresenter> create(
      Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ReservationsHistoryListPresenter_MembersInjector(
        reservationsHistoryUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(ReservationsHistoryListPresenter instance) {
    // The use case comes first, then the resource manager. Calling injectMembers again on the same
    // presenter replaces both fields with the results of new get calls.
    injectReservationsHistoryUseCase(instance, reservationsHistoryUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectReservationsHistoryUseCase(
      ReservationsHistoryListPresenter instance,
      ReservationsHistoryUseCase reservationsHistoryUseCase) {
    instance.reservationsHistoryUseCase = reservationsHistoryUseCase;
  }

  /**
   * Writes the field directly, so any value, null included, is stored.
   */
  public static void injectResourceManager(
      ReservationsHistoryListPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
