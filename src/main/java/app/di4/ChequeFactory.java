/*
 * Supplies an OrderElementsLoader: the object holds the module and a PaymentApi provider, and each
 * get() asks that provider for a PaymentApi and passes it to the static provideCheque.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di4;

import app.checkout.OrderElementsLoader;
import app.data2.PaymentApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая OrderElementsLoader из OrderModule. */
public final class ChequeFactory implements Provider<OrderElementsLoader> {
  
  public ChequeFactory(OrderModule module,
      Provider<PaymentApi> paymentApiProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
  }
  
  public static ChequeFactory create(OrderModule module,
      Provider<PaymentApi> paymentApiProvider) {
    return new ChequeFactory(module, paymentApiProvider);
  }
  
  /**
   * Builds the OrderElementsLoader through module.provideOrderElementsLoader despite this method's
   * name, passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static OrderElementsLoader provideCheque(OrderModule module, PaymentApi paymentApi) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderElementsLoader(paymentApi));
  }
  
  @Override
  public OrderElementsLoader get() {
    // No instance is kept, so each call asks the provider for a PaymentApi and asks the module
    // again.
    return provideCheque(module, paymentApiProvider.get());
  }
  
  private final OrderModule module;
  
  private final Provider<PaymentApi> paymentApiProvider;
}
