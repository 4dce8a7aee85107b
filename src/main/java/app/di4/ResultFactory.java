package app.di4;

import app.data2.PaymentCodeApi;
import app.payment3.PaymentCodeProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PaymentCodeProvider from the module's provideRpkUseCase, built from a PaymentCodeApi.
 */
public final class ResultFactory implements Provider<PaymentCodeProvider> {
  private final RpkModule module;

  private final Provider<PaymentCodeApi> paymentCodeApiProvider;

  public ResultFactory(RpkModule module, Provider<PaymentCodeApi> paymentCodeApiProvider) {
    this.module = module;
    this.paymentCodeApiProvider = paymentCodeApiProvider;
  }

  public static ResultFactory create(RpkModule module,
      Provider<PaymentCodeApi> paymentCodeApiProvider) {
    return new ResultFactory(module, paymentCodeApiProvider);
  }

  /**
   * Forwards the PaymentCodeApi to the module unchanged.
   */
  public static PaymentCodeProvider provideResult(RpkModule module, PaymentCodeApi paymentCodeApi) {
    return Preconditions.checkNotNullFromProvides(module.provideRpkUseCase(paymentCodeApi));
  }

  @Override
  public PaymentCodeProvider get() {
    return provideResult(module, paymentCodeApiProvider.get());
  }
}
