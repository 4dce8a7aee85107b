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
public final class CoordinatorFactory implements Provider<WalletsPaginationUseCase> {
  private final PlaceModule2 module;

  private final Provider<WalletApi> walletApiProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public CoordinatorFactory(PlaceModule2 module, Provider<WalletApi> walletApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.walletApiProvider = walletApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static CoordinatorFactory create(PlaceModule2 module,
      Provider<WalletApi> walletApiProvider, Provider<LocationUseCase> locationUseCaseProvider) {
    return new CoordinatorFactory(module, walletApiProvider, locationUseCaseProvider);
  }

  /**
   * The WalletApi is passed first and the location use case second.
   */
  public static WalletsPaginationUseCase provideCoordinator(PlaceModule2 module,
      WalletApi walletApi, LocationUseCase locationUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletsUseCase(walletApi, locationUseCase));
  }

  @Override
  public WalletsPaginationUseCase get() {
    return provideCoordinator(module, walletApiProvider.get(), locationUseCaseProvider.get());
  }
}
