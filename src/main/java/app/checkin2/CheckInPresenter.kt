/*
 * Picks which check-in screen state to show when the view first attaches, and logs an analytics
 * event when the close button is tapped. Dependencies come from the order component at
 * construction, so the analytics tracker is set before any method runs. A forced check-in type is
 * honoured first. Otherwise the choice falls back on what the organization supports, in a fixed
 * order of preference: table, then RPK code, then TalvoVio.
 */
package app.checkin2

import app.analytics.AnalyticsTracker
import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams
import app.checkin4.CheckInScreenState
import app.checkout3.OrderItemsView
import app.di.AppComponentProvider
import checkin5.CheckInParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import javax.inject.Inject
import mvp.BasePresenter

class CheckInPresenter(private val params: CheckInParams) : BasePresenter<OrderItemsView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun trackCloseClick() {
        analytics.logEvent2(Events.checkInCloseEnterTableScreen(params.organization.id))
    }

    override fun onFirstViewAttach() {
        val screenState = when {
            // A forced type wins over organization support. TABLE gives the generic state, RPK
            // gives the code state, and any other type gives the TalvoVio state with no
            // navigation.
            params.forceCheckInType -> {
                when (params.checkInType) {
                    CheckInType.TABLE -> CheckInScreenState.GenericScreenState(params)
                    CheckInType.RPK -> CheckInScreenState.RpkScreenState(CheckInRpkParams(params.organization, CheckInRpkParams.RpkNavigationType.NONE))
                    else -> CheckInScreenState.TalvoVioScreenState(CheckInTalvoVioParams(params.organization, CheckInTalvoVioParams.TalvoVioNavigationType.NONE, Events.TalvoVioScreenType.CheckInScreen))
                }
            }

            params.organization.isCheckInTableSupported() -> CheckInScreenState.GenericScreenState(params)
            params.organization.isCheckInWithRpkCodeSupported() -> CheckInScreenState.RpkScreenState(CheckInRpkParams(params.organization, CheckInRpkParams.RpkNavigationType.NONE))
            else -> CheckInScreenState.TalvoVioScreenState(CheckInTalvoVioParams(params.organization, CheckInTalvoVioParams.TalvoVioNavigationType.NONE, Events.TalvoVioScreenType.CheckInScreen))
        }

        viewState.showItems(screenState)
    }
}
