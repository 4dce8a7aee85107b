package modules;

import app.analytics.AnalyticsTracker;
import app.checkin.CheckInEmailInteractor;
import app.data2.UserProfileApi;
import app.di4.OrderModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CheckInEmailInteractor of OrderModule.provideProfileDetailsUseCase, with
 * profileRepository, analytics from their providers.
 */
public final class OrderModule_ProvideAddEmailUseCaseFactory implements Provider<CheckInEmailInteractor> {
  private final OrderModule module;
  private final Provider<UserProfileApi> profileRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public OrderModule_ProvideAddEmailUseCaseFactory(OrderModule module, Provider<UserProfileApi> profileRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OrderModule_ProvideAddEmailUseCaseFactory create(OrderModule module, Provider<UserProfileApi> profileRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrderModule_ProvideAddEmailUseCaseFactory(module, profileRepositoryProvider, analyticsProvider);
  }

  public static CheckInEmailInteractor provideProfileDetailsUseCase(OrderModule instance, UserProfileApi profileRepository, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileDetailsUseCase(profileRepository, analytics));
  }

  @Override
  public CheckInEmailInteractor get() {
    return provideProfileDetailsUseCase(module, profileRepositoryProvider.get(), analyticsProvider.get());
  }
}
