/*
 * Supplies WalletUseCase objects from PlaceModule2: get() resolves a WalletApi from its provider
 * and passes it to the static provideWalletUseCase, which calls the module.
 */
package app.di4;

import app.data2.WalletApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;

public final class WalletUseCaseFactory implements Provider<WalletUseCase> {
  private final PlaceModule2 module;

  private final Provider<WalletApi> walletApiProvider;

  public WalletUseCaseFactory(PlaceModule2 module, Provider<WalletApi> walletApiProvider) {
    this.module = module;
    this.walletApiProvider = walletApiProvider;
  }

  public static WalletUseCaseFactory create(PlaceModule2 module,
      Provider<WalletApi> walletApiProvider) {
    return new WalletUseCaseFactory(module, walletApiProvider);
  }

  public static WalletUseCase provideWalletUseCase(PlaceModule2 module,
      WalletApi walletApi) {
    // A null from the module causes checkNotNullFromProvides to throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWalletUseCase(walletApi));
  }

  @Override
  public WalletUseCase get() {
    return provideWalletUseCase(module, walletApiProvider.get());
  }
}
