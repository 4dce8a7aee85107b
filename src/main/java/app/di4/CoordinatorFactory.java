package app.di4;

import app.data2.WalletApi;
import app.location.LocationUseCase;
import app.wallet.WalletsPaginationUseCase;
import im.a_2;
import mk.e_2;

/**
 * Supplies a WalletsPaginationUseCase from the module's provideWalletsUseCase, built from a
 * WalletApi and a LocationUseCase.
 */
public final class CoordinatorFactory implements a_2<WalletsPaginationUseCase> {
  private final PlaceModule2 module;

  private final a_2<WalletApi> walletApiProvider;

  private final a_2<LocationUseCase> locationUseCaseProvider;

  public CoordinatorFactory(PlaceModule2 module, a_2<WalletApi> walletApiProvider,
      a_2<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.walletApiProvider = walletApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static CoordinatorFactory create(PlaceModule2 module,
      a_2<WalletApi> walletApiProvider, a_2<LocationUseCase> locationUseCaseProvider) {
    return new CoordinatorFactory(module, walletApiProvider, locationUseCaseProvider);
  }

  /**
   * The WalletApi is passed first and the location use case second.
   */
  public static WalletsPaginationUseCase provideCoordinator(PlaceModule2 module,
      WalletApi walletApi, LocationUseCase locationUseCase) {
    return e_2.d(module.provideWalletsUseCase(walletApi, locationUseCase));
  }

  @Override
  public WalletsPaginationUseCase get() {
    return provideCoordinator(module, walletApiProvider.get(), locationUseCaseProvider.get());
  }
}
