package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReservationApi;
import app.data2.UserProfileApi;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import im.a_2;
import mk.e_2;
import reservation.ReservationViewModel;

/**
 * Supplies a ReservationViewModel from the module's provideReservationUseCase, which takes five
 * dependencies.
 */
public final class SessionFactory2 implements a_2<ReservationViewModel> {
  private final ReservationModule module;

  private final a_2<ResourceManager> resourceManagerProvider;

  private final a_2<ReservationApi> reservationApiProvider;

  private final a_2<UserProfileApi> userProfileApiProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public SessionFactory2(ReservationModule module, a_2<ResourceManager> resourceManagerProvider,
      a_2<ReservationApi> reservationApiProvider, a_2<UserProfileApi> userProfileApiProvider,
      a_2<PersistentStorage> storageProvider, a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.reservationApiProvider = reservationApiProvider;
    this.userProfileApiProvider = userProfileApiProvider;
    this.storageProvider = storageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SessionFactory2 create(ReservationModule module,
      a_2<ResourceManager> resourceManagerProvider, a_2<ReservationApi> reservationApiProvider,
      a_2<UserProfileApi> userProfileApiProvider, a_2<PersistentStorage> storageProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new SessionFactory2(module, resourceManagerProvider, reservationApiProvider, userProfileApiProvider, storageProvider, analyticsTrackerProvider);
  }

  /**
   * The order is resources, reservation API, user profile API, storage, analytics, matching the
   * module method. Here the ResourceManager comes first, unlike in the order tracking factory.
   */
  public static ReservationViewModel provideSession(ReservationModule module,
      ResourceManager resourceManager, ReservationApi reservationApi, UserProfileApi userProfileApi,
      PersistentStorage storage, AnalyticsTracker analyticsTracker) {
    return e_2.d(module.provideReservationUseCase(resourceManager, reservationApi, userProfileApi, storage, analyticsTracker));
  }

  @Override
  public ReservationViewModel get() {
    return provideSession(module, resourceManagerProvider.get(), reservationApiProvider.get(), userProfileApiProvider.get(), storageProvider.get(), analyticsTrackerProvider.get());
  }
}
