package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import app.data2.ReservationApi;
import im.a_2;
import mk.e_2;

/**
 * Supplies a ReservationApi that the module's provideReservationRepository builds from the API
 * holder alone.
 */
public final class HolderServiceFactory implements a_2<ReservationApi> {
  private final ReservationModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  public HolderServiceFactory(ReservationModule module,
      a_2<ApiHolder<Api>> apiHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
  }

  public static HolderServiceFactory create(ReservationModule module,
      a_2<ApiHolder<Api>> apiHolderProvider) {
    return new HolderServiceFactory(module, apiHolderProvider);
  }

  /**
   * Only the holder is passed on; no session or storage is involved.
   */
  public static ReservationApi provideHolderService(ReservationModule module,
      ApiHolder<Api> apiHolder) {
    return e_2.d(module.provideReservationRepository(apiHolder));
  }

  @Override
  public ReservationApi get() {
    return provideHolderService(module, apiHolderProvider.get());
  }
}
