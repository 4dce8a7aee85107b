package modules;

import app.checkout.OrderElementsLoader;
import app.data2.PaymentApi;
import app.di4.OrderModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrderElementsLoader of OrderModule.provideOrderCancelUseCase, with orderRepository
 * from their providers.
 */
public final class OrderModule_ProvideOrderPaymentUseCaseFactory implements Provider<OrderElementsLoader> {
  private final OrderModule module;
  private final Provider<PaymentApi> orderRepositoryProvider;

  public OrderModule_ProvideOrderPaymentUseCaseFactory(OrderModule module, Provider<PaymentApi> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static OrderModule_ProvideOrderPaymentUseCaseFactory create(OrderModule module, Provider<PaymentApi> orderRepositoryProvider) {
    return new OrderModule_ProvideOrderPaymentUseCaseFactory(module, orderRepositoryProvider);
  }

  public static OrderElementsLoader provideOrderCancelUseCase(OrderModule instance, PaymentApi orderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCancelUseCase(orderRepository));
  }

  @Override
  public OrderElementsLoader get() {
    return provideOrderCancelUseCase(module, orderRepositoryProvider.get());
  }
}
