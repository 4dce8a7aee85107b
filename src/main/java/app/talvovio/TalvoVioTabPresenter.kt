/*
 * Logs analytics events for the order-code tab, cashier close clicks and profile opening, using
 * the order component for injection at construction.
 */
package app.talvovio

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter
import ui.loading.LoadingErrorView

class TalvoVioTabPresenter : BasePresenter<LoadingErrorView>() {

    @Inject internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun trackTabOpen() {
        analytics.logEvent(Events.talvoVioOpenEvent(Events.TalvoVioScreenType.TalvoVioTab))
    }

    fun trackCashierCloseClick() {
        analytics.logEvent(Events.mainScreenCodeForCashierClose())
    }

    fun trackProfileOpen() {
        // Both branches log the same open event; X_BUILD only chooses whether the profile screen
        // or the tab type is reported.
        if (BuildConfig.X_BUILD) {
            analytics.logEvent(Events.talvoVioOpenEvent(Events.TalvoVioScreenType.ProfileScreen))
        } else {
            analytics.logEvent(Events.talvoVioOpenEvent(Events.TalvoVioScreenType.TalvoVioTab))
        }
    }
}
