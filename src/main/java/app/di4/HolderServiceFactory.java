/*
 * Supplies ReservationApi objects by passing an ApiHolder<Api>, fetched from its provider on each
 * get(), through the static provideHolderService to ReservationModule's
 * provideReservationRepository.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import app.data2.ReservationApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HolderServiceFactory implements Provider<ReservationApi> {
  private final ReservationModule module;

  /**
   * Resolved anew on each get() call rather than cached here.
   */
  private final Provider<ApiHolder<Api>> apiHolderProvider;

  public HolderServiceFactory(ReservationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
  }

  public static HolderServiceFactory create(ReservationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    return new HolderServiceFactory(module, apiHolderProvider);
  }

  public static ReservationApi provideHolderService(ReservationModule module,
      ApiHolder<Api> apiHolder) {
    // The module method returns the ReservationApi, and checkNotNullFromProvides throws a
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(module.provideReservationRepository(apiHolder));
  }

  @Override
  public ReservationApi get() {
    return provideHolderService(module, apiHolderProvider.get());
  }
}
