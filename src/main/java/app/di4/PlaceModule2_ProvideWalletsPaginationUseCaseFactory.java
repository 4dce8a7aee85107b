/*
 * Wires PlaceModule2.provideWalletsUseCase into a Provider<WalletsPaginationUseCase>. get()
 * fetches a WalletApi and a LocationUseCase from the stored providers and hands them to the static
 * provideWalletsPaginationUseCase. That method makes the module call and rejects a null result
 * with NullPointerException.
 */
package app.di4;

import app.data2.WalletApi;
import app.location.LocationUseCase;
import app.wallet.WalletsPaginationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a WalletsPaginationUseCase from the module's provideWalletsUseCase, built from a
 * WalletApi and a LocationUseCase.
 */
public final class PlaceModule2_ProvideWalletsPaginationUseCaseFactory implements Provider<WalletsPaginationUseCase> {
  private final PlaceModule2 module;

  /**
   * Holds the type that PlaceModule2_ProvideWalletApiFactory produces, so the two factories can be
   * chained.
   */
  private final Provider<WalletApi> walletApiProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public PlaceModule2_ProvideWalletsPaginationUseCaseFactory(PlaceModule2 module, Provider<WalletApi> walletApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    // Stores the references; both providers are read only in get().
    this.module = module;
    this.walletApiProvider = walletApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static PlaceModule2_ProvideWalletsPaginationUseCaseFactory create(PlaceModule2 module,
      Provider<WalletApi> walletApiProvider, Provider<LocationUseCase> locationUseCaseProvider) {
    return new PlaceModule2_ProvideWalletsPaginationUseCaseFactory(module, walletApiProvider, locationUseCaseProvider);
  }

  /**
   * The WalletApi is passed first and the location use case second.
   */
  public static WalletsPaginationUseCase provideWalletsPaginationUseCase(PlaceModule2 module,
      WalletApi walletApi, LocationUseCase locationUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletsUseCase(walletApi, locationUseCase));
  }

  @Override
  public WalletsPaginationUseCase get() {
    // A fresh WalletApi and LocationUseCase are requested on every call, so whether they are
    // shared depends on the providers given.
    return provideWalletsPaginationUseCase(module, walletApiProvider.get(), locationUseCaseProvider.get());
  }
}
