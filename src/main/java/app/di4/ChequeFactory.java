package app.di4;

import app.checkout.OrderElementsLoader;
import app.data2.PaymentApi;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая OrderElementsLoader из OrderModule. */
public final class ChequeFactory implements a_2<OrderElementsLoader> {
  
  /**
   * Keeps the module and the PaymentApi provider; PaymentApi is not resolved here.
   */
  public ChequeFactory(OrderModule module,
      a_2<PaymentApi> paymentApiProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
  }
  
  public static ChequeFactory create(OrderModule module,
      a_2<PaymentApi> paymentApiProvider) {
    return new ChequeFactory(module, paymentApiProvider);
  }
  
  /**
   * Builds the OrderElementsLoader through module.provideOrderCancelUseCase despite this method's
   * name, passing it through e_2.d first.
   */
  public static OrderElementsLoader provideCheque(OrderModule module, PaymentApi paymentApi) {
    return e_2.d(module.provideOrderCancelUseCase(paymentApi));
  }
  
  @Override
  public OrderElementsLoader get() {
    // Resolves PaymentApi anew and rebuilds on every call.
    return provideCheque(module, paymentApiProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<PaymentApi> paymentApiProvider;
}
