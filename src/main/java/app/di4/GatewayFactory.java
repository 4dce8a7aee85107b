package app.di4;

import app.checkin.CheckInWaiterInteractor;
import app.data2.ReviewApi;
import im.a_2;
import mk.e_2;

/**
 * Supplies a CheckInWaiterInteractor from the module's provideWaiterUseCase, which takes a
 * ReviewApi.
 */
public final class GatewayFactory implements a_2<CheckInWaiterInteractor> {
  private final WaiterModule module;

  private final a_2<ReviewApi> reviewApiProvider;

  public GatewayFactory(WaiterModule module, a_2<ReviewApi> reviewApiProvider) {
    this.module = module;
    this.reviewApiProvider = reviewApiProvider;
  }

  public static GatewayFactory create(WaiterModule module, a_2<ReviewApi> reviewApiProvider) {
    return new GatewayFactory(module, reviewApiProvider);
  }

  public static CheckInWaiterInteractor provideGateway(WaiterModule module, ReviewApi reviewApi) {
    return e_2.d(module.provideWaiterUseCase(reviewApi));
  }

  @Override
  public CheckInWaiterInteractor get() {
    return provideGateway(module, reviewApiProvider.get());
  }
}
