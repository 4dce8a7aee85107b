/*
 * Builds an OrderStatusApi from the shared ApiHolder<Api> and the UserSession. get() resolves the
 * two providers, the API holder first, and passes them with the stored OrderModule to
 * provideOrderStatusApi. A null result is rejected by Dagger's Preconditions. The static method
 * gives the same result for already-resolved arguments.
 */
package modules;

import account.UserSession;
import app.data2.OrderStatusApi;
import app.di4.OrderModule;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrderStatusApi of OrderModule.provideOrderStatusApi, with api, authHolder
 * from their providers.
 */
public final class OrderModule_ProvideOrderStatusApiFactory implements Provider<OrderStatusApi> {
  private final OrderModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<UserSession> authHolderProvider;

  public OrderModule_ProvideOrderStatusApiFactory(OrderModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static OrderModule_ProvideOrderStatusApiFactory create(OrderModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new OrderModule_ProvideOrderStatusApiFactory(module, apiProvider, authHolderProvider);
  }

  public static OrderStatusApi provideOrderStatusApi(OrderModule instance, ApiHolder<Api> api, UserSession authHolder) {
    // Hands the module the holder and session exactly as given, with no null check on the inputs;
    // only the module's return value is checked.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStatusApi(api, authHolder));
  }

  @Override
  public OrderStatusApi get() {
    return provideOrderStatusApi(module, apiProvider.get(), authHolderProvider.get());
  }
}
