/*
 * Sends promo analytics for an order screen and asks the view to retry when a promo is clicked.
 * The tracker comes from the order component in init. The two log methods send separate events for
 * the disabled and enabled promo screens, each with the organization's name and id plus the order
 * id.
 */
package app.galnerix

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.orderpayment.view.RetryView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import mvp.BasePresenter

class PromoAnalyticsPresenter : BasePresenter<RetryView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    /**
     * A click only shows the retry state and sends no analytics event.
     */
    fun onPromoClicked() {
        viewState.showRetry()
    }

    fun logPromoDisabledOpen(organization: OrganizationInfo, orderId: String) {
        analytics.logEvent(Events.checkPromoDisabledOpen(organization.name, organization.id, orderId))
    }

    fun logPromoEnabledOpen(organization: OrganizationInfo, orderId: String) {
        analytics.logEvent(Events.checkPromoEnabledOpen(organization.name, organization.id, orderId))
    }
}
