/*
 * Builds an OrderElementsLoader from a single PaymentApi. get() resolves orderRepositoryProvider
 * and hands the result, with the stored OrderModule, to provideOrderElementsLoader. Dagger's
 * Preconditions turns a null result into a NullPointerException. The static method performs the
 * same call for a caller that already holds a PaymentApi.
 */
package modules;

import app.checkout.OrderElementsLoader;
import app.data2.PaymentApi;
import app.di4.OrderModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrderElementsLoader of OrderModule.provideOrderElementsLoader, with orderRepository
 * from their providers.
 */
public final class OrderModule_ProvideOrderElementsLoaderFactory implements Provider<OrderElementsLoader> {
  private final OrderModule module;
  private final Provider<PaymentApi> orderRepositoryProvider;

  public OrderModule_ProvideOrderElementsLoaderFactory(OrderModule module, Provider<PaymentApi> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static OrderModule_ProvideOrderElementsLoaderFactory create(OrderModule module, Provider<PaymentApi> orderRepositoryProvider) {
    return new OrderModule_ProvideOrderElementsLoaderFactory(module, orderRepositoryProvider);
  }

  public static OrderElementsLoader provideOrderElementsLoader(OrderModule instance, PaymentApi orderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderElementsLoader(orderRepository));
  }

  @Override
  public OrderElementsLoader get() {
    // A new module call happens on every get(); whether it returns a shared loader depends on
    // OrderModule, not on this class.
    return provideOrderElementsLoader(module, orderRepositoryProvider.get());
  }
}
