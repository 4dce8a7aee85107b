/*
 * Builds a CheckInEmailInteractor from a UserProfileApi and an AnalyticsTracker. get() resolves
 * both providers and passes them, with the stored OrderModule, to provideCheckInEmailInteractor.
 * Dagger's Preconditions turns a null module result into a NullPointerException. The static method
 * is the same call for callers that already hold both dependencies.
 */
package modules;

import app.analytics.AnalyticsTracker;
import app.checkin.CheckInEmailInteractor;
import app.data2.UserProfileApi;
import app.di4.OrderModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CheckInEmailInteractor of OrderModule.provideCheckInEmailInteractor, with
 * profileRepository, analytics from their providers.
 */
public final class OrderModule_ProvideCheckInEmailInteractorFactory implements Provider<CheckInEmailInteractor> {
  private final OrderModule module;
  private final Provider<UserProfileApi> profileRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public OrderModule_ProvideCheckInEmailInteractorFactory(OrderModule module, Provider<UserProfileApi> profileRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OrderModule_ProvideCheckInEmailInteractorFactory create(OrderModule module, Provider<UserProfileApi> profileRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrderModule_ProvideCheckInEmailInteractorFactory(module, profileRepositoryProvider, analyticsProvider);
  }

  public static CheckInEmailInteractor provideCheckInEmailInteractor(OrderModule instance, UserProfileApi profileRepository, AnalyticsTracker analytics) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null, so the caller
    // gets exactly the object the module built.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckInEmailInteractor(profileRepository, analytics));
  }

  @Override
  public CheckInEmailInteractor get() {
    // Each call resolves both providers afresh and calls the module again; this class stores no
    // result between calls.
    return provideCheckInEmailInteractor(module, profileRepositoryProvider.get(), analyticsProvider.get());
  }
}
