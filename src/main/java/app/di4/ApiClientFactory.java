/*
 * Supplies an OrderStatusApi: the constructor or create stores the module and two providers, and
 * each get() pulls an ApiHolder and a UserSession from them and hands both to the static
 * provideApiClient, which asks the module for the instance and rejects a null result.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.OrderStatusApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая OrderStatusApi из OrderModule. */
public final class ApiClientFactory implements Provider<OrderStatusApi> {
  
  /**
   * Neither the constructor nor create calls a provider, so the ApiHolder and UserSession are
   * looked up only when get() runs.
   */
  public ApiClientFactory(OrderModule module, Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static ApiClientFactory create(OrderModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
    return new ApiClientFactory(module, apiHolderProvider, userSessionProvider);
  }
  
  /**
   * Builds OrderStatusApi through module.provideOrderStatusApi despite this method's
   * name, passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static OrderStatusApi provideApiClient(OrderModule module, ApiHolder<Api> apiHolder,
      UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderStatusApi(apiHolder, userSession));
  }
  
  @Override
  public OrderStatusApi get() {
    // Nothing is cached here, so every get() asks both providers again and calls the module again.
    return provideApiClient(module, apiHolderProvider.get(), userSessionProvider.get());
  }
  
  private final OrderModule module;
  
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  
  private final Provider<UserSession> userSessionProvider;
}
