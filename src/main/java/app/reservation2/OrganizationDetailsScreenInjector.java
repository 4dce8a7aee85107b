package app.reservation2;

import app.analytics.AnalyticsTracker;
import lk.a_2;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation start presenter; it writes the fields directly.
 */
public final class OrganizationDetailsScreenInjector implements a_2<ReservationStartPresenter>
{
    public static void injectAnalytics(ReservationStartPresenter reservationStartScreen, AnalyticsTracker analyticsTracker)
    {
        reservationStartScreen.analytics = analyticsTracker;
    }

    /**
     * The method name aside, this assigns the reservation view model to reservationUseCase.
     */
    public static void injectPreferenceStore(ReservationStartPresenter reservationStartScreen, ReservationViewModel reservationViewModel) 
    {
        reservationStartScreen.reservationUseCase = reservationViewModel;
    }
}
