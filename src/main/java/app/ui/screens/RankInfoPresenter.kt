/*
 * Sends analytics for the rank info screen. It logs one open event for the given organization when
 * the view first attaches, and a tap event when the enable-push button is pressed. The tracker is
 * injected from the order component in init, before either event can fire.
 */
package app.ui.screens

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

class RankInfoPresenter(private val organizationInfo: OrganizationInfo) : BasePresenter<MvpView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        trackRankInfoOpen(organizationInfo)
    }

    fun onEnablePushClicked() = trackEnablePushTap()

    private fun trackEnablePushTap() {
        analytics.logEvent2(Events.RANKS_SCREEN_ENABLE_PUSH_TAP)
    }

    private fun trackRankInfoOpen(organizationInfo: OrganizationInfo) {
        analytics.logEvent2(Events.rankInfoScreenOpen(organizationInfo.name, organizationInfo.id))
    }

}
