/*
 * Makes a CheckInWaiterInteractor from a ReviewApi through
 * WaiterModule.provideCheckInWaiterInteractor. The ReviewApi comes from waiterRepositoryProvider.
 * Since WaiterModule_ProvideReviewApiFactory is a Provider<ReviewApi>, it can fill that role, and
 * get then runs both module methods in a chain.
 */
package modules;

import app.checkin.CheckInWaiterInteractor;
import app.data2.ReviewApi;
import app.di4.WaiterModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CheckInWaiterInteractor of WaiterModule.provideCheckInWaiterInteractor, with waiterRepository
 * from their providers.
 */
public final class WaiterModule_ProvideCheckInWaiterInteractorFactory implements Provider<CheckInWaiterInteractor> {
  private final WaiterModule module;
  private final Provider<ReviewApi> waiterRepositoryProvider;

  public WaiterModule_ProvideCheckInWaiterInteractorFactory(WaiterModule module, Provider<ReviewApi> waiterRepositoryProvider) {
    this.module = module;
    this.waiterRepositoryProvider = waiterRepositoryProvider;
  }

  public static WaiterModule_ProvideCheckInWaiterInteractorFactory create(WaiterModule module, Provider<ReviewApi> waiterRepositoryProvider) {
    return new WaiterModule_ProvideCheckInWaiterInteractorFactory(module, waiterRepositoryProvider);
  }

  public static CheckInWaiterInteractor provideCheckInWaiterInteractor(WaiterModule instance, ReviewApi waiterRepository) {
    // Wraps the module call in the null check, so a null interactor raises NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckInWaiterInteractor(waiterRepository));
  }

  @Override
  public CheckInWaiterInteractor get() {
    // Asks the provider for a ReviewApi on every call instead of keeping one.
    return provideCheckInWaiterInteractor(module, waiterRepositoryProvider.get());
  }
}
