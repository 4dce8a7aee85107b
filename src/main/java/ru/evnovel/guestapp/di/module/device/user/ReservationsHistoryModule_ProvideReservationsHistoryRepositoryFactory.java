/*
 * Supplies a ReservationsHistoryRepository that ReservationsHistoryModule builds from an
 * ApiHolder<Api>, a UserSession and a PersistentStorage. get() resolves the three providers in
 * that order and passes them, with the module, to the static provideReservationsHistoryRepository.
 * That method returns the module's result through ProviderUtils.requireNonNullObject. The use-case
 * factory for the same module takes a Provider of this repository type, so this factory can feed
 * it.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import account.UserSession;

import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;

public final class ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory implements Provider<ReservationsHistoryRepository> {
  private final ReservationsHistoryModule module;

  /**
   * The provider must yield exactly ApiHolder<Api>, because the holder's generic type is part of
   * what is bound.
   */
  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Supplies the UserSession that is passed as the module's authHolder argument.
   */
  private final Provider<UserSession> authHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory(
      ReservationsHistoryModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  public static ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory create(
      ReservationsHistoryModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory(
        module, apiProvider, authHolderProvider, persistentStorageProvider);
  }

  /**
   * Works from values that are already resolved, and forwards all three unchanged to the module
   * with no check of its own before that call.
   */
  public static ReservationsHistoryRepository provideReservationsHistoryRepository(
      ReservationsHistoryModule instance,
      ApiHolder<Api> api,
      UserSession authHolder,
      PersistentStorage persistentStorage) {
    return ProviderUtils.requireNonNullObject(
        instance.provideReservationsHistoryRepository(api, authHolder, persistentStorage));
  }

  @Override
  public ReservationsHistoryRepository get() {
    // The three providers are read afresh on each call, and no repository is stored in this
    // factory between calls.
    return provideReservationsHistoryRepository(
        module, apiProvider.get(), authHolderProvider.get(), persistentStorageProvider.get());
  }
}
