package app.di4;

import app.data2.PaymentCodeApi;
import app.payment3.PaymentCodeProvider;
import im.a_2;
import mk.e_2;

/**
 * Supplies a PaymentCodeProvider from the module's provideRpkUseCase, built from a PaymentCodeApi.
 */
public final class ResultFactory implements a_2<PaymentCodeProvider> {
  private final RpkModule module;

  private final a_2<PaymentCodeApi> paymentCodeApiProvider;

  public ResultFactory(RpkModule module, a_2<PaymentCodeApi> paymentCodeApiProvider) {
    this.module = module;
    this.paymentCodeApiProvider = paymentCodeApiProvider;
  }

  public static ResultFactory create(RpkModule module,
      a_2<PaymentCodeApi> paymentCodeApiProvider) {
    return new ResultFactory(module, paymentCodeApiProvider);
  }

  /**
   * Forwards the PaymentCodeApi to the module unchanged.
   */
  public static PaymentCodeProvider provideResult(RpkModule module, PaymentCodeApi paymentCodeApi) {
    return e_2.d(module.provideRpkUseCase(paymentCodeApi));
  }

  @Override
  public PaymentCodeProvider get() {
    return provideResult(module, paymentCodeApiProvider.get());
  }
}
