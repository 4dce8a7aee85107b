/*
 * Forwards URL opening to the view and logs an analytics event with the organization's name and
 * id; the tracker is injected from the order component during construction, so it is set before
 * any method runs.
 */
package app.base

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import mvp.BasePresenter

class SitePresenter : BasePresenter<SiteView>() {
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun openUrl(url: String) {
        viewState.openWebsite(url)
    }

    fun trackSiteView(organizationInfo: OrganizationInfo) {
        analytics.logEvent2(Events.placesScreenSite(organizationInfo.name, organizationInfo.id))
    }
}
