/*
 * Static setters for a ReservationSuccessPresenter's analytics tracker and reservation view model,
 * with no state of their own; both must run before the presenter reads the fields.
 */
package app.reservation2;

import app.analytics.AnalyticsTracker;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation success presenter; both fields are written directly.
 */
public final class ReservationSuccessPresenter_MembersInjector {


    /**
     * Stores the tracker as given, null included.
     */
    public static void injectAnalytics(ReservationSuccessPresenter walletScreen, AnalyticsTracker analyticsTracker)
    {
        walletScreen.analytics = analyticsTracker;
    }

    /**
     * Sets reservationUseCase.
     */
    public static void injectReservationUseCase(ReservationSuccessPresenter walletScreen, ReservationViewModel reservationViewModel)
    {
        walletScreen.reservationUseCase = reservationViewModel;
    }

}
