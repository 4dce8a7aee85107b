/*
 * Static setters that give a ReservationStartPresenter its analytics tracker and reservation view
 * model; they hold no state, so the caller must run both before the presenter uses the fields.
 */
package app.reservation2;

import app.analytics.AnalyticsTracker;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation start presenter; it writes the fields directly.
 */
public final class ReservationStartPresenter_MembersInjector
{
    /**
     * Stores the tracker as given, null included.
     */
    public static void injectAnalytics(ReservationStartPresenter reservationStartScreen, AnalyticsTracker analyticsTracker)
    {
        reservationStartScreen.analytics = analyticsTracker;
    }

    /**
     * Assigns the reservation view model to reservationUseCase.
     */
    public static void injectReservationUseCase(ReservationStartPresenter reservationStartScreen, ReservationViewModel reservationViewModel) 
    {
        reservationStartScreen.reservationUseCase = reservationViewModel;
    }
}
