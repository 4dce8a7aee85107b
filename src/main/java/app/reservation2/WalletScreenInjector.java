package app.reservation2;

import app.analytics.AnalyticsTracker;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation success presenter; both fields are written directly.
 */
public final class WalletScreenInjector {


    public static void injectAnalytics(ReservationSuccessPresenter walletScreen, AnalyticsTracker analyticsTracker)
    {
        walletScreen.analytics = analyticsTracker;
    }

    /**
     * Sets reservationUseCase despite the method's name.
     */
    public static void injectPreferenceStore(ReservationSuccessPresenter walletScreen, ReservationViewModel reservationViewModel)
    {
        walletScreen.reservationUseCase = reservationViewModel;
    }

}
