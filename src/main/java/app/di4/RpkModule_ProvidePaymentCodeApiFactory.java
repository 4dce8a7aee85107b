/*
 * Supplies a PaymentCodeApi through RpkModule.provideRpkRepository from an ApiHolder and a
 * UserSession. get() resolves both stored providers and calls the static providePaymentCodeApi.
 * That method performs the module call and throws NullPointerException via
 * Preconditions.checkNotNullFromProvides when the module returns null.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.PaymentCodeApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PaymentCodeApi из RpkModule. */
public final class RpkModule_ProvidePaymentCodeApiFactory implements Provider<PaymentCodeApi> {
  
  /**
   * Keeps the module and the ApiHolder and UserSession providers; neither is read until get().
   */
  public RpkModule_ProvidePaymentCodeApiFactory(
      RpkModule module, 
      Provider<ApiHolder<Api>> apiHolderProvider, 
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static RpkModule_ProvidePaymentCodeApiFactory create(RpkModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
    // Creates a separate factory on each call and stores the arguments unchanged.
    return new RpkModule_ProvidePaymentCodeApiFactory(module, apiHolderProvider, userSessionProvider);
  }
  
  /**
   * Builds the PaymentCodeApi through module.provideRpkRepository. The
   * result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static PaymentCodeApi providePaymentCodeApi(RpkModule module, ApiHolder<Api> apiHolder,
      UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(module.provideRpkRepository(apiHolder, userSession));
  }
  
  @Override
  public PaymentCodeApi get() {
    // Both providers are queried on every call, so each get() builds through the module again.
    return providePaymentCodeApi(module, apiHolderProvider.get(), userSessionProvider.get());
  }
  
  /**
   * Declared after the methods, which Java allows; these final fields are still assigned once in
   * the constructor.
   */
  private final RpkModule module;
  
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  
  private final Provider<UserSession> userSessionProvider;
}
