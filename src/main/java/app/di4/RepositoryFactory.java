package app.di4;

import app.data2.PaymentMethodsApi;
import app.profile.viewmodel.PaymentMethodsUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PaymentMethodsUseCase из PaymentProfileModule. */
public final class RepositoryFactory implements Provider<PaymentMethodsUseCase> {
  
  /**
   * Keeps the PaymentMethodsApi provider; it is resolved only in get().
   */
  public RepositoryFactory(PaymentProfileModule module,
      Provider<PaymentMethodsApi> paymentMethodsApiProvider) {
    this.module = module;
    this.paymentMethodsApiProvider = paymentMethodsApiProvider;
  }
  
  public static RepositoryFactory create(PaymentProfileModule module,
      Provider<PaymentMethodsApi> paymentMethodsApiProvider) {
    return new RepositoryFactory(module, paymentMethodsApiProvider);
  }
  
  /**
   * Builds PaymentMethodsUseCase through module.providePaymentSourceUseCase despite this method's
   * name, passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static PaymentMethodsUseCase provideRepository(PaymentProfileModule module,
      PaymentMethodsApi paymentMethodsApi) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentSourceUseCase(paymentMethodsApi));
  }
  
  @Override
  public PaymentMethodsUseCase get() {
    // Resolves PaymentMethodsApi again on every call.
    return provideRepository(module, paymentMethodsApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final Provider<PaymentMethodsApi> paymentMethodsApiProvider;
}
