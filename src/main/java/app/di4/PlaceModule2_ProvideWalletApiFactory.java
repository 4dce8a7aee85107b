/*
 * Exposes PlaceModule2.provideWalletsRepository as a Provider<WalletApi>. Providers for the
 * ApiHolder, PersistentStorage and UserSession are held until get(). get() resolves them and
 * passes the values to the static provideWalletApi. That method makes the module call and throws
 * NullPointerException through Preconditions if the module returns null.
 */
package app.di4;

import account.UserSession;
import app.data2.WalletApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a WalletApi from the module's provideWalletsRepository, which takes the API holder,
 * storage and session.
 */
public final class PlaceModule2_ProvideWalletApiFactory implements Provider<WalletApi> {
  private final PlaceModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  /**
   * Unlike the organization wallet factory in this package, this one also needs PersistentStorage.
   */
  private final Provider<PersistentStorage> storageProvider;

  private final Provider<UserSession> userSessionProvider;

  public PlaceModule2_ProvideWalletApiFactory(PlaceModule2 module, Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
    // Stores references only; no provider is called until get().
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static PlaceModule2_ProvideWalletApiFactory create(PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new PlaceModule2_ProvideWalletApiFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * Dependencies are forwarded unchanged, in the module method's parameter order.
   */
  public static WalletApi provideWalletApi(PlaceModule2 module, ApiHolder<Api> apiHolder,
      PersistentStorage storage, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletsRepository(apiHolder, storage, userSession));
  }

  @Override
  public WalletApi get() {
    // Java evaluates arguments left to right, so the ApiHolder provider is queried first and the
    // session provider last.
    return provideWalletApi(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
