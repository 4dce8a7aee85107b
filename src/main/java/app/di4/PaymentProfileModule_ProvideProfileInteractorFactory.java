/*
 * Turns PaymentProfileModule.provideProfileInteractor into a Provider of ProfileInteractor. The
 * factory stores the module plus providers for UserProfileApi and AnalyticsTracker. get() resolves
 * them in that order and calls the static provideProfileInteractor, which invokes the module and
 * throws on a null result. No instance is kept between calls.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.UserProfileApi;
import feedback2.ProfileInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая ProfileInteractor из PaymentProfileModule. */
public final class PaymentProfileModule_ProvideProfileInteractorFactory implements Provider<ProfileInteractor> {
  
  /**
   * Keeps the UserProfileApi and AnalyticsTracker providers; neither is read here.
   */
  public PaymentProfileModule_ProvideProfileInteractorFactory(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }
  
  /**
   * Static counterpart to the constructor; it captures the providers and resolves nothing.
   */
  public static PaymentProfileModule_ProvideProfileInteractorFactory create(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PaymentProfileModule_ProvideProfileInteractorFactory(module, userProfileApiProvider, analyticsTrackerProvider);
  }
  
  /**
   * Builds ProfileInteractor through module.provideProfileInteractor,
   * with UserProfileApi before AnalyticsTracker. The result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static ProfileInteractor provideProfileInteractor(PaymentProfileModule module,
      UserProfileApi userProfileApi, AnalyticsTracker analyticsTracker) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProfileInteractor(userProfileApi, analyticsTracker));
  }
  
  @Override
  public ProfileInteractor get() {
    // Queries both providers afresh and rebuilds on every call.
    return provideProfileInteractor(module, userProfileApiProvider.get(), analyticsTrackerProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final Provider<UserProfileApi> userProfileApiProvider;
  
  /**
   * Read after userProfileApiProvider in get(); the two types differ, so swapping them would not
   * compile.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
}
