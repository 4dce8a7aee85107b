package modules;

import account.UserSession;
import app.data2.OrderStatusApi;
import app.di4.OrderModule;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrderStatusApi of OrderModule.provideOrderUpdatingRepository, with api, authHolder
 * from their providers.
 */
public final class OrderModule_ProvideOrderUpdatingRepositoryFactory implements Provider<OrderStatusApi> {
  private final OrderModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<UserSession> authHolderProvider;

  public OrderModule_ProvideOrderUpdatingRepositoryFactory(OrderModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static OrderModule_ProvideOrderUpdatingRepositoryFactory create(OrderModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new OrderModule_ProvideOrderUpdatingRepositoryFactory(module, apiProvider, authHolderProvider);
  }

  public static OrderStatusApi provideOrderUpdatingRepository(OrderModule instance, ApiHolder<Api> api, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderUpdatingRepository(api, authHolder));
  }

  @Override
  public OrderStatusApi get() {
    return provideOrderUpdatingRepository(module, apiProvider.get(), authHolderProvider.get());
  }
}
