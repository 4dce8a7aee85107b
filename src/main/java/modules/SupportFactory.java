package modules;

import app.data2.ReservationApi;
import app.di4.ReservationModule;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ReservationApi of ReservationModule.provideReservationRepository, with api from
 * their providers.
 */
public final class SupportFactory implements Provider<ReservationApi> {
  private final ReservationModule module;
  private final Provider<ApiHolder<Api>> apiProvider;

  public SupportFactory(ReservationModule module, Provider<ApiHolder<Api>> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static SupportFactory create(ReservationModule module, Provider<ApiHolder<Api>> apiProvider) {
    return new SupportFactory(module, apiProvider);
  }

  public static ReservationApi provideReservationRepository(ReservationModule instance, ApiHolder<Api> api) {
    return Preconditions.checkNotNullFromProvides(instance.provideReservationRepository(api));
  }

  @Override
  public ReservationApi get() {
    return provideReservationRepository(module, apiProvider.get());
  }
}
