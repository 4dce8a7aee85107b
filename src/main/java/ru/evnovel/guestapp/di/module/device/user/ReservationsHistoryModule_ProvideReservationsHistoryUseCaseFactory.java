/*
 * Supplies a ReservationsHistoryUseCase by handing a ReservationsHistoryRepository to
 * ReservationsHistoryModule.provideReservationsHistoryUseCase, with the result passed through
 * ProviderUtils.requireNonNullObject. Its only dependency is a Provider of that repository.
 * ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory in this package implements
 * that provider type, so a graph can plug it in here.
 */
package ru.evnovel.guestapp.di.module.device.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;

public final class ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory implements Provider<ReservationsHistoryUseCase> {
  private final ReservationsHistoryModule module;

  /**
   * Read only inside get(), so the repository is not built until the use case is requested.
   */
  private final Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider;

  public ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory(
      ReservationsHistoryModule module,
      Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider) {
    this.module = module;
    this.reservationsHistoryRepositoryProvider = reservationsHistoryRepositoryProvider;
  }

  public static ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory create(
      ReservationsHistoryModule module,
      Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider) {
    return new ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory(
        module, reservationsHistoryRepositoryProvider);
  }

  public static ReservationsHistoryUseCase provideReservationsHistoryUseCase(
      ReservationsHistoryModule instance, ReservationsHistoryRepository reservationsHistoryRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.provideReservationsHistoryUseCase(reservationsHistoryRepository));
  }

  @Override
  public ReservationsHistoryUseCase get() {
    // Each call resolves the repository provider and calls the module again; whether the
    // repository instance is shared depends on the provider supplied.
    return provideReservationsHistoryUseCase(
        module, reservationsHistoryRepositoryProvider.get());
  }
}
