package app.di4;

import app.data2.PaymentMethodsApi;
import app.profile.viewmodel.PaymentMethodsUseCase;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая PaymentMethodsUseCase из PaymentProfileModule. */
public final class RepositoryFactory implements a_2<PaymentMethodsUseCase> {
  
  /**
   * Keeps the PaymentMethodsApi provider; it is resolved only in get().
   */
  public RepositoryFactory(PaymentProfileModule module,
      a_2<PaymentMethodsApi> paymentMethodsApiProvider) {
    this.module = module;
    this.paymentMethodsApiProvider = paymentMethodsApiProvider;
  }
  
  public static RepositoryFactory create(PaymentProfileModule module,
      a_2<PaymentMethodsApi> paymentMethodsApiProvider) {
    return new RepositoryFactory(module, paymentMethodsApiProvider);
  }
  
  /**
   * Builds PaymentMethodsUseCase through module.providePaymentSourceUseCase despite this method's
   * name, passing it through e_2.d first.
   */
  public static PaymentMethodsUseCase provideRepository(PaymentProfileModule module,
      PaymentMethodsApi paymentMethodsApi) {
    return e_2.d(module.providePaymentSourceUseCase(paymentMethodsApi));
  }
  
  @Override
  public PaymentMethodsUseCase get() {
    // Resolves PaymentMethodsApi again on every call.
    return provideRepository(module, paymentMethodsApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final a_2<PaymentMethodsApi> paymentMethodsApiProvider;
}
