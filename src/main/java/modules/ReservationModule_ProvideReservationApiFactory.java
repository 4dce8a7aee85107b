/*
 * Builds a ReservationApi from the shared ApiHolder<Api> alone. get() resolves apiProvider and
 * calls provideReservationRepository on the stored ReservationModule. Dagger's Preconditions turns
 * a null result into a NullPointerException. The static provideReservationApi wraps the same call
 * for a caller holding the API holder.
 */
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
public final class ReservationModule_ProvideReservationApiFactory implements Provider<ReservationApi> {
  private final ReservationModule module;
  private final Provider<ApiHolder<Api>> apiProvider;

  public ReservationModule_ProvideReservationApiFactory(ReservationModule module, Provider<ApiHolder<Api>> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ReservationModule_ProvideReservationApiFactory create(ReservationModule module, Provider<ApiHolder<Api>> apiProvider) {
    return new ReservationModule_ProvideReservationApiFactory(module, apiProvider);
  }

  public static ReservationApi provideReservationApi(ReservationModule instance, ApiHolder<Api> api) {
    // The module method is named provideReservationRepository while this factory says
    // ReservationApi; the call maps one to the other and only adds the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideReservationRepository(api));
  }

  @Override
  public ReservationApi get() {
    return provideReservationApi(module, apiProvider.get());
  }
}
