/*
 * Static setters that give a ReservationStepPresenter its analytics tracker and reservation view
 * model; they hold no state, so the caller must run both before the presenter uses the fields.
 */
package app.reservation2;

import app.analytics.AnalyticsTracker;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation step presenter; its two fields are written directly.
 */
public final class ReservationStepPresenter_MembersInjector
{
    /**
     * Stores the tracker as given, null included.
     */
    public static void injectAnalytics(ReservationStepPresenter reservationStepScreen, AnalyticsTracker analyticsTracker)
    {
        reservationStepScreen.analytics = analyticsTracker;
    }

    /**
     * Sets reservationUseCase on the presenter.
     */
    public static void injectReservationUseCase(ReservationStepPresenter reservationStepScreen, ReservationViewModel reservationViewModel) 
    {
        reservationStepScreen.reservationUseCase = reservationViewModel;
    }
}
