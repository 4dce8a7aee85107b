package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.data2.PaymentCodeApi;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая PaymentCodeApi из PaymentCodeModule. */
public final class ApiServiceFactory3 implements a_2<PaymentCodeApi> {
  
  /**
   * Keeps the module and the ApiHolder and UserSession providers; neither is read until get().
   */
  public ApiServiceFactory3(
      PaymentCodeModule module, 
      a_2<ApiHolder<Api>> apiHolderProvider, 
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static ApiServiceFactory3 create(PaymentCodeModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<UserSession> userSessionProvider) {
    return new ApiServiceFactory3(module, apiHolderProvider, userSessionProvider);
  }
  
  /**
   * Builds the PaymentCodeApi through module.provideRpkRepository despite this method's name. The
   * result passes through e_2.d first.
   */
  public static PaymentCodeApi provideApiService(PaymentCodeModule module, ApiHolder<Api> apiHolder,
      UserSession userSession) {
    return e_2.d(module.provideRpkRepository(apiHolder, userSession));
  }
  
  @Override
  public PaymentCodeApi get() {
    // Both providers are queried on every call, so each get() builds through the module again.
    return provideApiService(module, apiHolderProvider.get(), userSessionProvider.get());
  }
  
  private final PaymentCodeModule module;
  
  private final a_2<ApiHolder<Api>> apiHolderProvider;
  
  private final a_2<UserSession> userSessionProvider;
}
