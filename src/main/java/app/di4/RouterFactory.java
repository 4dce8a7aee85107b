package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.UserProfileApi;
import app.profile.interactor.ProfileInteractor;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая ProfileInteractor из PaymentProfileModule. */
public final class RouterFactory implements a_2<ProfileInteractor> {
  
  /**
   * Keeps the UserProfileApi and AnalyticsTracker providers; neither is read here.
   */
  public RouterFactory(PaymentProfileModule module,
      a_2<UserProfileApi> userProfileApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }
  
  public static RouterFactory create(PaymentProfileModule module,
      a_2<UserProfileApi> userProfileApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new RouterFactory(module, userProfileApiProvider, analyticsTrackerProvider);
  }
  
  /**
   * Builds ProfileInteractor through module.provideProfileInteractor despite this method's name,
   * with UserProfileApi before AnalyticsTracker. The result passes through e_2.d first.
   */
  public static ProfileInteractor provideRouter(PaymentProfileModule module,
      UserProfileApi userProfileApi, AnalyticsTracker analyticsTracker) {
    return e_2.d(module.provideProfileInteractor(userProfileApi, analyticsTracker));
  }
  
  @Override
  public ProfileInteractor get() {
    // Queries both providers afresh and rebuilds on every call.
    return provideRouter(module, userProfileApiProvider.get(), analyticsTrackerProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final a_2<UserProfileApi> userProfileApiProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
}
