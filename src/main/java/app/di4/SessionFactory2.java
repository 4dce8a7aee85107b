/*
 * Provides ReservationViewModel objects from ReservationModule for dependency injection. The
 * constructor or create only stores the module and five providers. Each get() resolves all five,
 * including the ReservationApi from its own provider, and passes them to the static
 * provideSession, which invokes the module and rejects a null result.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReservationApi;
import app.data2.UserProfileApi;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import reservation.ReservationViewModel;

/**
 * Supplies a ReservationViewModel from the module's provideReservationViewModel, which takes five
 * dependencies.
 */
public final class SessionFactory2 implements Provider<ReservationViewModel> {
  private final ReservationModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ReservationApi> reservationApiProvider;

  private final Provider<UserProfileApi> userProfileApiProvider;

  private final Provider<PersistentStorage> storageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SessionFactory2(ReservationModule module, Provider<ResourceManager> resourceManagerProvider,
      Provider<ReservationApi> reservationApiProvider, Provider<UserProfileApi> userProfileApiProvider,
      Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.reservationApiProvider = reservationApiProvider;
    this.userProfileApiProvider = userProfileApiProvider;
    this.storageProvider = storageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SessionFactory2 create(ReservationModule module,
      Provider<ResourceManager> resourceManagerProvider, Provider<ReservationApi> reservationApiProvider,
      Provider<UserProfileApi> userProfileApiProvider, Provider<PersistentStorage> storageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Every provider has a distinct type argument, so passing them out of order fails to compile.
    return new SessionFactory2(module, resourceManagerProvider, reservationApiProvider, userProfileApiProvider, storageProvider, analyticsTrackerProvider);
  }

  public static ReservationViewModel provideSession(ReservationModule module,
      ResourceManager resourceManager, ReservationApi reservationApi, UserProfileApi userProfileApi,
      PersistentStorage storage, AnalyticsTracker analyticsTracker) {
    // Named provideSession, but returns the module's ReservationViewModel; a null from the module
    // raises a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideReservationViewModel(resourceManager, reservationApi, userProfileApi, storage, analyticsTracker));
  }

  @Override
  public ReservationViewModel get() {
    // Providers are called left to right, from the resource manager to the analytics tracker, and
    // an exception from any of them stops the later calls. Each get() produces its view model
    // through a new module call.
    return provideSession(module, resourceManagerProvider.get(), reservationApiProvider.get(), userProfileApiProvider.get(), storageProvider.get(), analyticsTrackerProvider.get());
  }
}
