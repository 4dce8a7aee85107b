/*
 * Presents the check-in popup for a list of nearby places. The first place is treated as the
 * current one, and the rest are shown as a list. The accept tap and a list pick follow the same
 * path: log an analytics event, then branch. A preorder-only place starts the preorder-to-menu
 * timing and shows success. Any other place shows the organization or a failure screen, depending
 * on a feature flag. nearbyPlaces must not be empty, because first() throws NoSuchElementException
 * on an empty list.
 */
package checkin

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.di.AppComponentProvider
import account.FeatureFlags
import checkin4.CheckInView
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import javax.inject.Inject
import mvp.BasePresenter

@InjectViewState
class CheckInPresenter(private val nearbyPlaces: List<OrganizationCheckInInfo>) : BasePresenter<CheckInView>() {

    /**
     * This injection fills the lateinit fields below, so it must finish before any handler or
     * onFirstViewAttach reads them.
     */
    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    private fun showCheckInInfo(checkInInfo: OrganizationCheckInInfo) {
        if (appConfigManager.isOrganizationServicesPopUpEnabled()) {
            viewState.showOrganization(checkInInfo)
        } else {
            viewState.showCheckInFailure(checkInInfo)
        }
    }

    private fun openPreorderMenu(checkInInfo: OrganizationCheckInInfo) {
        // Timing starts before the view is told to show the menu.
        eventDurationTracker.startDuration(DurationEvent.PreorderToMenuEvent())
        viewState.showCheckInSuccess(checkInInfo)
    }

    fun onAcceptTap() {
        // Throws if nearbyPlaces is empty.
        val firstPlace = nearbyPlaces.first()
        analytics.logEvent(
                Events.popupCheckInCurrentOrganizationAcceptTap(
                        firstPlace.id,
                        firstPlace.name
                )
        )

        if (firstPlace.onlySupportsPreorder()) {
            openPreorderMenu(firstPlace)
        } else {
            showCheckInInfo(firstPlace)
        }
    }

    fun onPlaceSelected(place: OrganizationCheckInInfo) {
        analytics.logEvent(
                Events.popupCheckInOrganizationFromListTap(
                        place.id,
                        place.name
                )
        )

        if (place.onlySupportsPreorder()) {
            openPreorderMenu(place)
        } else {
            showCheckInInfo(place)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val firstPlace = nearbyPlaces.first()
        analytics.logEvent(
                Events.popupCheckInOpen(
                        firstPlace.id,
                        firstPlace.name, nearbyPlaces.size > 1
                )
        )

        viewState.showCheckInHistory(firstPlace)
        // Drops the first place, which is already shown above. With three places the list gets the
        // last two, and with one place it is empty.
        viewState.showOrganizations(nearbyPlaces.drop(n = 1))
    }
}
