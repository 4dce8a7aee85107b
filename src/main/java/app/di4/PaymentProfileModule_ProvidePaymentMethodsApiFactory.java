/*
 * Produces a PaymentMethodsApi from PaymentProfileModule.providePaymentMethodsApi through a
 * javax.inject.Provider. The module instance and four providers (ApiHolder of Api,
 * PersistentStorage, UserSession, ResourceManager) are captured at construction. They are read
 * only inside get(), which forwards the resolved values to the static providePaymentMethodsApi.
 * That method invokes the module and refuses a null result, so every get() leads to a new module
 * invocation.
 */
package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.PaymentMethodsApi;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PaymentMethodsApi из PaymentProfileModule. */
public final class PaymentProfileModule_ProvidePaymentMethodsApiFactory implements Provider<PaymentMethodsApi> {
  
  /**
   * Combines network, PersistentStorage, session and ResourceManager providers, all deferred until
   * get().
   */
  public PaymentProfileModule_ProvidePaymentMethodsApiFactory(PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }
  
  /**
   * Pure forwarding to the constructor, with parameters in the same order; no dependency is
   * touched yet.
   */
  public static PaymentProfileModule_ProvidePaymentMethodsApiFactory create(PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new PaymentProfileModule_ProvidePaymentMethodsApiFactory(module, apiHolderProvider, persistentStorageProvider, userSessionProvider, resourceManagerProvider);
  }
  
  /**
   * Builds PaymentMethodsApi through module.providePaymentMethodsApi. Arguments keep the order ApiHolder, PersistentStorage, UserSession, ResourceManager. The
   * result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static PaymentMethodsApi providePaymentMethodsApi(PaymentProfileModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession, ResourceManager resourceManager) {
    // Throws NullPointerException if the module returns null, so a null PaymentMethodsApi never
    // reaches a caller of get().
    return Preconditions.checkNotNullFromProvides(module.providePaymentMethodsApi(apiHolder, persistentStorage, userSession, resourceManager));
  }
  
  @Override
  public PaymentMethodsApi get() {
    // Resolves the four providers afresh and rebuilds on each call.
    return providePaymentMethodsApi(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get(), resourceManagerProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  /**
   * Typed as ApiHolder<Api>; the generic argument has to match the module parameter, so a holder
   * for a different API type will not compile here.
   */
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  
  private final Provider<PersistentStorage> persistentStorageProvider;
  
  private final Provider<UserSession> userSessionProvider;
  
  private final Provider<ResourceManager> resourceManagerProvider;
}
