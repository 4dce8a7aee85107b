/*
 * Static setters for the four fields of a ReservationFinishPresenter: analytics, crashReporter,
 * reservationUseCase and resourceManager. The injector has no instance and no providers, so
 * whatever assembles the presenter calls each setter itself, in any order. All four calls must
 * come before the presenter reads those fields. The fields must be visible in this package.
 */
package app.reservation2;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import reservation.ReservationViewModel;

/**
 * Field injector for the reservation finish presenter; every method writes one field directly.
 */
public final class ReservationFinishPresenter_MembersInjector
{
    /**
     * Stores the analytics tracker; null is passed through unchanged.
     */
    public static void injectAnalytics(ReservationFinishPresenter reservationFinishScreen, AnalyticsTracker analyticsTracker)
    {
        reservationFinishScreen.analytics = analyticsTracker;
    }

    /**
     * Stores the crash reporter used by the presenter.
     */
    public static void injectCrashReporter(ReservationFinishPresenter reservationFinishScreen, CrashReporter crashReporter)
    {
        reservationFinishScreen.crashReporter = crashReporter;
    }

    /**
     * Sets reservationUseCase to the given reservation view model.
     */
    public static void injectReservationUseCase(ReservationFinishPresenter reservationFinishScreen, ReservationViewModel reservationViewModel)
    {
        reservationFinishScreen.reservationUseCase = reservationViewModel;
    }

    /**
     * Sets the presenter's resource manager.
     */
    public static void injectResourceManager(ReservationFinishPresenter reservationFinishScreen, ResourceManager resourceManager)
    {
        // Nothing here checks the argument, so a null resource manager is stored as given.
        reservationFinishScreen.resourceManager = resourceManager;
    }
}
