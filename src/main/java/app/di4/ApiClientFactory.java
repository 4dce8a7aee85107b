package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.data2.OrderStatusApi;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая OrderStatusApi из OrderModule. */
public final class ApiClientFactory implements a_2<OrderStatusApi> {
  
  /**
   * Keeps the module with ApiHolder and UserSession providers, unresolved until get().
   */
  public ApiClientFactory(OrderModule module, a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static ApiClientFactory create(OrderModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<UserSession> userSessionProvider) {
    return new ApiClientFactory(module, apiHolderProvider, userSessionProvider);
  }
  
  /**
   * Builds OrderStatusApi through module.provideOrderUpdatingRepository despite this method's
   * name, passing it through e_2.d first.
   */
  public static OrderStatusApi provideApiClient(OrderModule module, ApiHolder<Api> apiHolder,
      UserSession userSession) {
    return e_2.d(module.provideOrderUpdatingRepository(apiHolder, userSession));
  }
  
  @Override
  public OrderStatusApi get() {
    // Both providers are read per call, so each get() builds again.
    return provideApiClient(module, apiHolderProvider.get(), userSessionProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<ApiHolder<Api>> apiHolderProvider;
  
  private final a_2<UserSession> userSessionProvider;
}
