/*
 * Wires OrderModule into dependency injection: get() resolves a UserProfileApi and an
 * AnalyticsTracker from their providers and passes both to the static providePair, which forwards
 * them to the module.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.checkin.CheckInEmailInteractor;
import app.data2.UserProfileApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a CheckInEmailInteractor from the module's provideCheckInEmailInteractor.
 */
public final class PairFactory implements Provider<CheckInEmailInteractor> {
  private final OrderModule module;

  private final Provider<UserProfileApi> userProfileApiProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PairFactory(OrderModule module, Provider<UserProfileApi> userProfileApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static PairFactory create(OrderModule module,
      Provider<UserProfileApi> userProfileApiProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PairFactory(module, userProfileApiProvider, analyticsTrackerProvider);
  }

  /**
   * Named providePair, but returns the CheckInEmailInteractor from provideCheckInEmailInteractor;
   * checkNotNullFromProvides throws a NullPointerException on a null result.
   */
  public static CheckInEmailInteractor providePair(OrderModule module,
      UserProfileApi userProfileApi, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.provideCheckInEmailInteractor(userProfileApi, analyticsTracker));
  }

  @Override
  public CheckInEmailInteractor get() {
    // The UserProfileApi provider is called before the AnalyticsTracker provider, following Java's
    // left-to-right argument evaluation.
    return providePair(module, userProfileApiProvider.get(), analyticsTrackerProvider.get());
  }
}
