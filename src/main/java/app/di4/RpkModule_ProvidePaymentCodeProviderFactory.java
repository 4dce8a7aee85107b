/*
 * Supplies a PaymentCodeProvider by passing a PaymentCodeApi to RpkModule.provideRpkUseCase. get()
 * resolves the single stored provider and delegates to the static providePaymentCodeProvider. That
 * method throws NullPointerException through Preconditions.checkNotNullFromProvides if the module
 * returns null.
 */
package app.di4;

import app.data2.PaymentCodeApi;
import app.payment3.PaymentCodeProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PaymentCodeProvider from the module's provideRpkUseCase, built from a PaymentCodeApi.
 */
public final class RpkModule_ProvidePaymentCodeProviderFactory implements Provider<PaymentCodeProvider> {
  private final RpkModule module;

  /**
   * Its type matches what RpkModule_ProvidePaymentCodeApiFactory produces, so that factory can
   * feed this one.
   */
  private final Provider<PaymentCodeApi> paymentCodeApiProvider;

  public RpkModule_ProvidePaymentCodeProviderFactory(RpkModule module, Provider<PaymentCodeApi> paymentCodeApiProvider) {
    // Only stores references; the provider is read in get().
    this.module = module;
    this.paymentCodeApiProvider = paymentCodeApiProvider;
  }

  public static RpkModule_ProvidePaymentCodeProviderFactory create(RpkModule module,
      Provider<PaymentCodeApi> paymentCodeApiProvider) {
    return new RpkModule_ProvidePaymentCodeProviderFactory(module, paymentCodeApiProvider);
  }

  /**
   * Forwards the PaymentCodeApi to the module unchanged.
   */
  public static PaymentCodeProvider providePaymentCodeProvider(RpkModule module, PaymentCodeApi paymentCodeApi) {
    return Preconditions.checkNotNullFromProvides(module.provideRpkUseCase(paymentCodeApi));
  }

  @Override
  public PaymentCodeProvider get() {
    return providePaymentCodeProvider(module, paymentCodeApiProvider.get());
  }
}
