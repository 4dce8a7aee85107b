/*
 * Adapts NfcTagModule.provideOrderCancelApi into a Provider of OrderCancelApi. get() resolves an
 * ApiHolder<Api>, a PersistentStorage and a UserSession and passes them with the module to the
 * static provideOrderCancelApi. There a null result is rejected through Dagger's Preconditions.
 * The OrderCancelApi it yields is the input type of
 * NfcTagModule_ProvideSendPosNfcTagUseCaseFactory. The fields sit after the methods, which Java
 * permits; the constructor assigns all four before any get().
 */
package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.OrderCancelApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая OrderCancelApi из NfcTagModule. */
public final class NfcTagModule_ProvideOrderCancelApiFactory implements Provider<OrderCancelApi> {
  
  /**
   * Keeps the module and three providers, all deferred until get(); the module type is
   * NfcTagModule.
   */
  public NfcTagModule_ProvideOrderCancelApiFactory(NfcTagModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  /**
   * Static alternative to the constructor; it stores the same four references and checks none of
   * them.
   */
  public static NfcTagModule_ProvideOrderCancelApiFactory create(NfcTagModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider) {
    return new NfcTagModule_ProvideOrderCancelApiFactory(module, apiHolderProvider, persistentStorageProvider, userSessionProvider);
  }
  
  /**
   * Builds OrderCancelApi through module.provideOrderCancelApi. Arguments
   * go as ApiHolder, PersistentStorage, UserSession. The result passes through Preconditions.checkNotNullFromProvides before
   * return.
   */
  public static OrderCancelApi provideOrderCancelApi(NfcTagModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideOrderCancelApi(apiHolder, persistentStorage, userSession));
  }
  
  @Override
  public OrderCancelApi get() {
    // Queries all three providers on every call.
    return provideOrderCancelApi(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get());
  }
  
  /**
   * Final and set once, so every get() calls the same NfcTagModule instance.
   */
  private final NfcTagModule module;
  
  /**
   * The three providers are resolved in declaration order in get(), because Java evaluates the
   * call's arguments left to right.
   */
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  
  private final Provider<PersistentStorage> persistentStorageProvider;
  
  private final Provider<UserSession> userSessionProvider;
}
