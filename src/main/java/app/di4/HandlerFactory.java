package app.di4;

import account.UserSession;
import app.data2.WalletApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies a WalletApi from the module's provideWalletsRepository, which takes the API holder,
 * storage and session.
 */
public final class HandlerFactory implements a_2<WalletApi> {
  private final PlaceModule2 module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<UserSession> userSessionProvider;

  public HandlerFactory(PlaceModule2 module, a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> storageProvider, a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static HandlerFactory create(PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    return new HandlerFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * Dependencies are forwarded unchanged, in the module method's parameter order.
   */
  public static WalletApi provideHandler(PlaceModule2 module, ApiHolder<Api> apiHolder,
      PersistentStorage storage, UserSession userSession) {
    return e_2.d(module.provideWalletsRepository(apiHolder, storage, userSession));
  }

  @Override
  public WalletApi get() {
    return provideHandler(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
