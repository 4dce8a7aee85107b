package modules;

import app.checkin.CheckInWaiterInteractor;
import app.data2.ReviewApi;
import app.di4.WaiterModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CheckInWaiterInteractor of WaiterModule.provideWaiterUseCase, with waiterRepository
 * from their providers.
 */
public final class WaiterModule_ProvideCallWaiterUseCaseFactory implements Provider<CheckInWaiterInteractor> {
  private final WaiterModule module;
  private final Provider<ReviewApi> waiterRepositoryProvider;

  public WaiterModule_ProvideCallWaiterUseCaseFactory(WaiterModule module, Provider<ReviewApi> waiterRepositoryProvider) {
    this.module = module;
    this.waiterRepositoryProvider = waiterRepositoryProvider;
  }

  public static WaiterModule_ProvideCallWaiterUseCaseFactory create(WaiterModule module, Provider<ReviewApi> waiterRepositoryProvider) {
    return new WaiterModule_ProvideCallWaiterUseCaseFactory(module, waiterRepositoryProvider);
  }

  public static CheckInWaiterInteractor provideWaiterUseCase(WaiterModule instance, ReviewApi waiterRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWaiterUseCase(waiterRepository));
  }

  @Override
  public CheckInWaiterInteractor get() {
    return provideWaiterUseCase(module, waiterRepositoryProvider.get());
  }
}
