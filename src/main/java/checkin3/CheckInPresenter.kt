/*
 * Drives a check-in popup by turning an organization's main check-in type into a CheckInState that
 * the PopupView shows. The organization from onOrganizationSelected or showOrganizationInfo is
 * kept in currentOrganization, and the back and table handlers rebuild their params from it. Those
 * handlers do nothing until one of these two methods has run. Each branch builds a different
 * params type and a different state: Result for TABLE, Response for RPK and Failure for
 * CHEQUE_CODE. On destroy a close event is logged for the last nearby place.
 */
package checkin3

import account.FeatureFlags
import app.analytics.AnalyticsTracker
import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams
import checkin5.CheckInParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import checkin6.CheckInState
import app.di.AppComponentProvider
import javax.inject.Inject
import mvp.BasePresenter
import popupview.PopupView

class CheckInPresenter(val nearbyPlaces: List<OrganizationCheckInInfo>) :
        BasePresenter<PopupView>() {

    @Inject internal lateinit var appConfigManager: FeatureFlags
    @Inject internal lateinit var analytics: AnalyticsTracker
    /**
     * Null until an organization is selected or shown; while null, onBackClick, onRpkBackClick and
     * onTableCheckIn return without showing anything.
     */
    private var currentOrganization: OrganizationCheckInInfo? = null

    init {
        // Injection runs in init, so appConfigManager and analytics are set before any handler or
        // onDestroy uses them.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    /**
     * Chooses the state from mainCheckInType. TABLE gives Result with CheckInParams, RPK gives
     * Response with NONE navigation, and CHEQUE_CODE gives Failure with NONE navigation on the
     * CheckInPopup screen. Any other type shows no state.
     */
    fun onOrganizationSelected(organization: OrganizationCheckInInfo) {
        // Stored before the branch, so an organization with an unhandled type still becomes the
        // target of later back and table clicks.
        currentOrganization = organization

        when (organization.mainCheckInType) {
            CheckInType.TABLE -> {
                val commandData = CheckInParams(organization, CheckInType.TABLE)

                viewState.showState(CheckInState.Result(commandData))
            }
            CheckInType.RPK -> {
                val commandData = CheckInRpkParams(
                        organization = organization,
                        navigationType = CheckInRpkParams.RpkNavigationType.NONE
                )

                viewState.showState(CheckInState.Response(commandData))
            }
            CheckInType.CHEQUE_CODE -> {
                val commandData = CheckInTalvoVioParams(
                        organization = organization,
                        navigationType = CheckInTalvoVioParams.TalvoVioNavigationType.NONE,
                        screen = Events.TalvoVioScreenType.CheckInPopup

                )

                viewState.showState(CheckInState.Failure(commandData))
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the CHEQUE_CODE params for the remembered organization with BACK navigation and
     * shows them as Failure again.
     */
    fun onBackClick() {
        currentOrganization?.let {
            val commandData = CheckInTalvoVioParams(
                    organization = it,
                    navigationType = CheckInTalvoVioParams.TalvoVioNavigationType.BACK,
                    screen = Events.TalvoVioScreenType.CheckInPopup
            )

            viewState.showState(CheckInState.Failure(commandData))
        }
    }

    /**
     * Rebuilds the RPK params for the remembered organization with BACK navigation and shows them
     * as Response again.
     */
    fun onRpkBackClick() {
        currentOrganization?.let {

            val commandData = CheckInRpkParams(
                    organization = it,
                    navigationType = CheckInRpkParams.RpkNavigationType.BACK
            )

            viewState.showState(CheckInState.Response(commandData))
        }
    }

    /**
     * Shows the organization itself as Checking, with no params, and makes it current so a later
     * onTableCheckIn checks in here.
     */
    fun showOrganizationInfo(organization: OrganizationCheckInInfo) {
        currentOrganization = organization
        viewState.showState(CheckInState.Checking(organization))
    }

    /**
     * Produces the same Result state as the TABLE branch of onOrganizationSelected, whatever the
     * organization's main type is.
     */
    fun onTableCheckIn() {
        currentOrganization?.let {
            val commandData = CheckInParams(it, CheckInType.TABLE)
            viewState.showState(CheckInState.Result(commandData))
        }
    }

    fun onCloseClick() {
        viewState.close()
    }

    override fun onDestroy() {
        // Skips the close event when nearbyPlaces is empty; super.onDestroy() still runs.
        // The close event reports the last nearby place, not currentOrganization.
        val lastNearbyPlace = nearbyPlaces.lastOrNull() ?: return super.onDestroy()

        analytics.logEvent(
                Events.popupCheckInCloseTap(
                        id = lastNearbyPlace.id,
                        name = lastNearbyPlace.name
                )
        )

        super.onDestroy()
    }

    /**
     * The popup starts in Idle until a handler moves it to another state.
     */
    override fun onFirstViewAttach() {
        viewState.showState(CheckInState.Idle())
    }
}
