/*
 * Builds a ReservationViewModel by taking one value from each of five upstream providers and
 * passing them to the module's provideReservationViewModel. The instance made through create keeps
 * the module and the providers, and resolves them only when get is called. The static
 * provideReservationViewModel lets a caller that already holds the five values skip the providers.
 * Both paths end in the same null check, so a module method that returns null fails here and not
 * later on the screen.
 */
package modules;

import app.analytics.AnalyticsTracker;
import app.data2.ReservationApi;
import app.data2.UserProfileApi;
import app.di4.ReservationModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import reservation.ReservationViewModel;

/**
 * Supplies the ReservationViewModel of ReservationModule.provideReservationViewModel, with
 * resourceManager, reservationRepository, profileRepository, storage, analytics from their
 * providers.
 */
public final class ReservationModule_ProvideReservationViewModelFactory implements Provider<ReservationViewModel> {
  private final ReservationModule module;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<ReservationApi> reservationRepositoryProvider;
  private final Provider<UserProfileApi> profileRepositoryProvider;
  private final Provider<PersistentStorage> storageProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ReservationModule_ProvideReservationViewModelFactory(ReservationModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ReservationApi> reservationRepositoryProvider, Provider<UserProfileApi> profileRepositoryProvider, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReservationModule_ProvideReservationViewModelFactory create(ReservationModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ReservationApi> reservationRepositoryProvider, Provider<UserProfileApi> profileRepositoryProvider, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ReservationModule_ProvideReservationViewModelFactory(module, resourceManagerProvider, reservationRepositoryProvider, profileRepositoryProvider, storageProvider, analyticsProvider);
  }

  /**
   * Throws NullPointerException when the module returns null; otherwise it returns the module's
   * result unchanged.
   */
  public static ReservationViewModel provideReservationViewModel(ReservationModule instance, ResourceManager resourceManager, ReservationApi reservationRepository, UserProfileApi profileRepository, PersistentStorage storage, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideReservationViewModel(resourceManager, reservationRepository, profileRepository, storage, analytics));
  }

  /**
   * Each call asks every provider again, in argument order from resourceManager to analytics, and
   * calls the module again. Whether two calls share one ViewModel therefore depends on the module
   * and the providers, not on this class.
   */
  @Override
  public ReservationViewModel get() {
    return provideReservationViewModel(module, resourceManagerProvider.get(), reservationRepositoryProvider.get(), profileRepositoryProvider.get(), storageProvider.get(), analyticsProvider.get());
  }
}
