package app.reservation2;

import app.analytics.AnalyticsTracker;
import lk.a_2;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation success presenter; both fields are written directly.
 */
public final class WalletScreenInjector implements a_2<ReservationSuccessPresenter> {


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
