package app.di4;

import app.data2.OrderCancelApi;
import app.nfc.SendPosNfcTagUseCase;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая SendPosNfcTagUseCase из NfcTagModule. */
public final class AdapterFactory implements a_2<SendPosNfcTagUseCase> {
  
  /**
   * Depends on OrderCancelApi, the type StorageServiceFactory2 builds from the same NfcTagModule
   * class.
   */
  public AdapterFactory(NfcTagModule module,
      a_2<OrderCancelApi> orderCancelApiProvider) {
    this.module = module;
    this.orderCancelApiProvider = orderCancelApiProvider;
  }
  
  public static AdapterFactory create(NfcTagModule module,
      a_2<OrderCancelApi> orderCancelApiProvider) {
    return new AdapterFactory(module, orderCancelApiProvider);
  }
  
  /**
   * Builds SendPosNfcTagUseCase through module.provideSendPosNfcTagUseCase, passing it through
   * e_2.d first.
   */
  public static SendPosNfcTagUseCase provideAdapter(NfcTagModule module,
      OrderCancelApi orderCancelApi) {
    return e_2.d(module.provideSendPosNfcTagUseCase(orderCancelApi));
  }
  
  @Override
  public SendPosNfcTagUseCase get() {
    // Resolves OrderCancelApi anew on each call.
    return provideAdapter(module, orderCancelApiProvider.get());
  }
  
  private final NfcTagModule module;
  
  private final a_2<OrderCancelApi> orderCancelApiProvider;
}
