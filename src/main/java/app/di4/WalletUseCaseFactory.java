package app.di4;

import app.data2.WalletApi;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;

/**
 * Supplies a WalletUseCase from the module, built from a WalletApi.
 */
public final class WalletUseCaseFactory implements a_2<WalletUseCase> {
  private final PlaceModule2 module;

  private final a_2<WalletApi> walletApiProvider;

  public WalletUseCaseFactory(PlaceModule2 module, a_2<WalletApi> walletApiProvider) {
    this.module = module;
    this.walletApiProvider = walletApiProvider;
  }

  public static WalletUseCaseFactory create(PlaceModule2 module,
      a_2<WalletApi> walletApiProvider) {
    return new WalletUseCaseFactory(module, walletApiProvider);
  }

  /**
   * Forwards the single WalletApi to the module's provideWalletUseCase.
   */
  public static WalletUseCase provideWalletUseCase(PlaceModule2 module,
      WalletApi walletApi) {
    return e_2.d(module.provideWalletUseCase(walletApi));
  }

  @Override
  public WalletUseCase get() {
    return provideWalletUseCase(module, walletApiProvider.get());
  }
}
