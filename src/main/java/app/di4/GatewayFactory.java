/*
 * Connects WaiterModule to dependency injection for CheckInWaiterInteractor: get() fetches a
 * ReviewApi from its provider and hands it to the static provideGateway, which forwards it to the
 * module and refuses a null result.
 */
package app.di4;

import app.checkin.CheckInWaiterInteractor;
import app.data2.ReviewApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a CheckInWaiterInteractor from the module's provideCheckInWaiterInteractor, which takes a
 * ReviewApi.
 */
public final class GatewayFactory implements Provider<CheckInWaiterInteractor> {
  private final WaiterModule module;

  private final Provider<ReviewApi> reviewApiProvider;

  public GatewayFactory(WaiterModule module, Provider<ReviewApi> reviewApiProvider) {
    this.module = module;
    this.reviewApiProvider = reviewApiProvider;
  }

  public static GatewayFactory create(WaiterModule module, Provider<ReviewApi> reviewApiProvider) {
    return new GatewayFactory(module, reviewApiProvider);
  }

  /**
   * Despite its name, this returns the CheckInWaiterInteractor from
   * provideCheckInWaiterInteractor, and a null return throws a NullPointerException.
   */
  public static CheckInWaiterInteractor provideGateway(WaiterModule module, ReviewApi reviewApi) {
    return Preconditions.checkNotNullFromProvides(module.provideCheckInWaiterInteractor(reviewApi));
  }

  @Override
  public CheckInWaiterInteractor get() {
    return provideGateway(module, reviewApiProvider.get());
  }
}
