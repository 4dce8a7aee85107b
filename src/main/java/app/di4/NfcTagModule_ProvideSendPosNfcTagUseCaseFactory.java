/*
 * Adapts NfcTagModule.provideSendPosNfcTagUseCase into a Provider of SendPosNfcTagUseCase. get()
 * resolves an OrderCancelApi and passes it with the module to the static
 * provideSendPosNfcTagUseCase. That method calls the module and lets Dagger's Preconditions throw
 * a NullPointerException on a null result. Nothing is cached here, so each get() calls the module
 * again.
 */
package app.di4;

import app.data2.OrderCancelApi;
import app.nfc.SendPosNfcTagUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая SendPosNfcTagUseCase из NfcTagModule. */
public final class NfcTagModule_ProvideSendPosNfcTagUseCaseFactory implements Provider<SendPosNfcTagUseCase> {
  
  /**
   * Depends on OrderCancelApi, the type NfcTagModule_ProvideOrderCancelApiFactory builds from the same NfcTagModule
   * class.
   */
  public NfcTagModule_ProvideSendPosNfcTagUseCaseFactory(NfcTagModule module,
      Provider<OrderCancelApi> orderCancelApiProvider) {
    this.module = module;
    this.orderCancelApiProvider = orderCancelApiProvider;
  }
  
  /**
   * Same as the constructor; no argument is checked.
   */
  public static NfcTagModule_ProvideSendPosNfcTagUseCaseFactory create(NfcTagModule module,
      Provider<OrderCancelApi> orderCancelApiProvider) {
    return new NfcTagModule_ProvideSendPosNfcTagUseCaseFactory(module, orderCancelApiProvider);
  }
  
  /**
   * Builds SendPosNfcTagUseCase through module.provideSendPosNfcTagUseCase, passing it through
   * Preconditions.checkNotNullFromProvides first.
   */
  public static SendPosNfcTagUseCase provideSendPosNfcTagUseCase(NfcTagModule module,
      OrderCancelApi orderCancelApi) {
    return Preconditions.checkNotNullFromProvides(module.provideSendPosNfcTagUseCase(orderCancelApi));
  }
  
  @Override
  public SendPosNfcTagUseCase get() {
    // Resolves OrderCancelApi anew on each call.
    return provideSendPosNfcTagUseCase(module, orderCancelApiProvider.get());
  }
  
  /**
   * Final and set once. The fields come after the methods, which Java allows because the
   * constructor assigns them before any use.
   */
  private final NfcTagModule module;
  
  private final Provider<OrderCancelApi> orderCancelApiProvider;
}
