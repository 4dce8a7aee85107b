/*
 * Exposes PaymentProfileModule.providePaymentMethodsUseCase as a Provider of
 * PaymentMethodsUseCase. Its only dependency is a PaymentMethodsApi provider. get() resolves that
 * provider and hands the value, with the module, to the static method, which calls the module and
 * rejects null.
 */
package app.di4;

import app.data2.PaymentMethodsApi;
import app.profile.viewmodel.PaymentMethodsUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PaymentMethodsUseCase из PaymentProfileModule. */
public final class PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory implements Provider<PaymentMethodsUseCase> {
  
  /**
   * Keeps the PaymentMethodsApi provider; it is resolved only in get().
   */
  public PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory(PaymentProfileModule module,
      Provider<PaymentMethodsApi> paymentMethodsApiProvider) {
    this.module = module;
    this.paymentMethodsApiProvider = paymentMethodsApiProvider;
  }
  
  /**
   * Constructs the factory without resolving the PaymentMethodsApi provider.
   */
  public static PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory create(PaymentProfileModule module,
      Provider<PaymentMethodsApi> paymentMethodsApiProvider) {
    return new PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory(module, paymentMethodsApiProvider);
  }
  
  /**
   * Builds PaymentMethodsUseCase through module.providePaymentMethodsUseCase, passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static PaymentMethodsUseCase providePaymentMethodsUseCase(PaymentProfileModule module,
      PaymentMethodsApi paymentMethodsApi) {
    // checkNotNullFromProvides raises NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(module.providePaymentMethodsUseCase(paymentMethodsApi));
  }
  
  @Override
  public PaymentMethodsUseCase get() {
    // Resolves PaymentMethodsApi again on every call.
    return providePaymentMethodsUseCase(module, paymentMethodsApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  /**
   * Queried once per get(), so any sharing of the PaymentMethodsApi depends on how this provider
   * is scoped.
   */
  private final Provider<PaymentMethodsApi> paymentMethodsApiProvider;
}
