package app.di4;

import app.analytics.AnalyticsTracker;
import app.checkin.CheckInEmailInteractor;
import app.data2.UserProfileApi;
import im.a_2;
import mk.e_2;

/**
 * Supplies a CheckInEmailInteractor from the module's provideProfileDetailsUseCase.
 */
public final class PairFactory implements a_2<CheckInEmailInteractor> {
  private final OrderModule module;

  private final a_2<UserProfileApi> userProfileApiProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public PairFactory(OrderModule module, a_2<UserProfileApi> userProfileApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static PairFactory create(OrderModule module,
      a_2<UserProfileApi> userProfileApiProvider, a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new PairFactory(module, userProfileApiProvider, analyticsTrackerProvider);
  }

  /**
   * The UserProfileApi is passed first and the AnalyticsTracker second.
   */
  public static CheckInEmailInteractor providePair(OrderModule module,
      UserProfileApi userProfileApi, AnalyticsTracker analyticsTracker) {
    return e_2.d(module.provideProfileDetailsUseCase(userProfileApi, analyticsTracker));
  }

  @Override
  public CheckInEmailInteractor get() {
    return providePair(module, userProfileApiProvider.get(), analyticsTrackerProvider.get());
  }
}
