/*
 * Supplies WalletsListUseCase objects from PlaceModule2, built from a WalletApi, a
 * PersistentStorage and a LocationRepository. The constructor or create only stores the providers,
 * and each get() resolves all three and delegates to the static provideWalletsListUseCase.
 */
package app.di4;

import app.data2.WalletApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

public final class WalletsListUseCaseFactory implements Provider<WalletsListUseCase> {
  private final PlaceModule2 module;

  private final Provider<WalletApi> walletApiProvider;

  private final Provider<PersistentStorage> storageProvider;

  /**
   * Supplies the LocationRepository, the last argument of the module method.
   */
  private final Provider<LocationRepository> locationProvider;

  public WalletsListUseCaseFactory(PlaceModule2 module, Provider<WalletApi> walletApiProvider,
      Provider<PersistentStorage> storageProvider,
      Provider<LocationRepository> locationProvider) {
    this.module = module;
    this.walletApiProvider = walletApiProvider;
    this.storageProvider = storageProvider;
    this.locationProvider = locationProvider;
  }

  public static WalletsListUseCaseFactory create(PlaceModule2 module,
      Provider<WalletApi> walletApiProvider, Provider<PersistentStorage> storageProvider,
      Provider<LocationRepository> locationProvider) {
    return new WalletsListUseCaseFactory(module, walletApiProvider, storageProvider, locationProvider);
  }

  public static WalletsListUseCase provideWalletsListUseCase(PlaceModule2 module,
      WalletApi walletApi, PersistentStorage storage, LocationRepository locationRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(module.provideWalletsListUseCase(walletApi, storage, locationRepository));
  }

  @Override
  public WalletsListUseCase get() {
    // Providers are called in argument order, wallet API first and location repository last.
    return provideWalletsListUseCase(module, walletApiProvider.get(), storageProvider.get(), locationProvider.get());
  }
}
