package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.data2.PaymentMethodsApi;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая PaymentMethodsApi из PaymentProfileModule. */
public final class ConfigFactory implements a_2<PaymentMethodsApi> {
  
  /**
   * Combines network, PersistentStorage, session and ResourceManager providers, all deferred until
   * get().
   */
  public ConfigFactory(PaymentProfileModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider,
      a_2<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }
  
  public static ConfigFactory create(PaymentProfileModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider,
      a_2<ResourceManager> resourceManagerProvider) {
    return new ConfigFactory(module, apiHolderProvider, persistentStorageProvider, userSessionProvider, resourceManagerProvider);
  }
  
  /**
   * Builds PaymentMethodsApi through module.providePaymentSourceRepository despite this method's
   * name. Arguments keep the order ApiHolder, PersistentStorage, UserSession, ResourceManager. The
   * result passes through e_2.d first.
   */
  public static PaymentMethodsApi provideConfig(PaymentProfileModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession, ResourceManager resourceManager) {
    return e_2.d(module.providePaymentSourceRepository(apiHolder, persistentStorage, userSession, resourceManager));
  }
  
  @Override
  public PaymentMethodsApi get() {
    // Resolves the four providers afresh and rebuilds on each call.
    return provideConfig(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get(), resourceManagerProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final a_2<ApiHolder<Api>> apiHolderProvider;
  
  private final a_2<PersistentStorage> persistentStorageProvider;
  
  private final a_2<UserSession> userSessionProvider;
  
  private final a_2<ResourceManager> resourceManagerProvider;
}
