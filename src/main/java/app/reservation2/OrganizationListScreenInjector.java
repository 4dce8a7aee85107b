package app.reservation2;

import app.analytics.AnalyticsTracker;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation step presenter; its two fields are written directly.
 */
public final class OrganizationListScreenInjector
{
    public static void injectAnalytics(ReservationStepPresenter reservationStepScreen, AnalyticsTracker analyticsTracker)
    {
        reservationStepScreen.analytics = analyticsTracker;
    }

    /**
     * The method name aside, this sets reservationUseCase on the presenter.
     */
    public static void injectPreferenceStore(ReservationStepPresenter reservationStepScreen, ReservationViewModel reservationViewModel) 
    {
        reservationStepScreen.reservationUseCase = reservationViewModel;
    }
}
