/*
 * Runs a promo screen that can only be closed. The injected tracker logs the promo event once, on
 * the first view attach. The close action and back press both just close the view.
 */
package app.galnerix

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.checkout3.CloseableView
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter

class SpasiboPromoPresenter : BasePresenter<CloseableView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    fun close() {
        viewState.close()
    }

    fun onBackPressed() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(Events.PROMOCODES_SPASIBO)
    }

}
