/*
 * Drives the table-number check-in screen using only the values in params, with no mutable state.
 * On first attach it logs an open event and shows the logo together with one extra check-in
 * button, chosen from the organization's capabilities. The RPK and TalvoVio tap handlers log a tap
 * event, then navigate only if the capability holds; otherwise they log an error instead of
 * navigating. Entering a table number starts a duration measurement, builds the order-waiting
 * parameters, logs an event and opens the waiting screen.
 */
package app.checkin2

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.checkin4.AdditionalButtonState
import app.checkin4.CheckInTableData2
import app.checkout3.CheckInTypeView
import app.di.AppComponentProvider
import logging.Logger
import checkin5.CheckInParams
import checkin5.OrderWaitingParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import javax.inject.Inject
import mvp.BasePresenter

class CheckInTablePresenter2(
    private val params: CheckInParams
) : BasePresenter<CheckInTypeView>() {

    companion object {}

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    /**
     * The checks run in order, so RPK wins. An organization that supports both gets the RPK
     * button, TalvoVio is chosen only when RPK is unsupported, and with neither the button is
     * hidden.
     */
    private fun resolveCheckInType(): AdditionalButtonState {
        return when {
            params.organization.isCheckInWithRpkCodeSupported() ->
                AdditionalButtonState.Rpk
            params.organization.isCheckInWithTalvoVioSupported() ->
                AdditionalButtonState.TalvoVio
            else ->
                AdditionalButtonState.Gone
        }
    }

    /**
     * The third event argument is always true here; the fourth reports RPK support.
     */
    private fun logOpenEnterTableScreenEvent() {
        analytics.logEvent(
            Events.checkInEnterTableScreenOpenEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
    }

    fun onTalvoVioCheckInClicked() {
        analytics.logEvent(
            Events.checkInTalvoVioTapEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithTalvoVioSupported()
            )
        )
        // The tap event has already been logged whether or not the capability holds. When it does
        // not hold, the exception is only passed to the logger and never thrown, and the screen
        // stays as it is.
        if (params.organization.isCheckInWithTalvoVioSupported()) {
            viewState.showTalvoVioCheckInScreen(params.organization)
        } else {
            Logger.tag("CheckInTablePresenter")
                .e(
                    UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                    "Ошибка! Кнопка должна быть спрятана"
                )
        }
    }

    override fun onFirstViewAttach() {
        logOpenEnterTableScreenEvent()
        // The button state is worked out once per first attach and does not change later on this
        // screen.
        viewState.showCheckInTypes(
            CheckInTableData2(
                organizationIconUrl = params.organization.logoImageUrl,
                additionalButtonState = resolveCheckInType()
            )
        )
    }

    fun onRpkCheckInClicked() {
        analytics.logEvent(
            Events.checkInFastFoodTapEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        // Mirrors the TalvoVio handler: it navigates only when RPK is supported and otherwise logs
        // an error without throwing.
        if (params.organization.isCheckInWithRpkCodeSupported()) {
            viewState.showRpkCheckInScreen(params.organization)
        } else {
            Logger.tag("CheckInTablePresenter")
                .e(
                    UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                    "Ошибка! Кнопка должна быть спрятана"
                )
        }
    }

    fun onTableEntered(tableNumber: String) {
        // Measuring starts here, before navigation; this presenter never stops the measurement.
        eventDurationTracker.startDuration(TableCheckInDurationEvent.TableCheckInWithoutOrderEvent())
        // The entered text is passed through unchanged, with no trimming or empty check, and is
        // tagged with the TABLE source.
        val orderWaitingParams = OrderWaitingParams(
            tableNumber = TableNumber(tableNumber, TableNumberSource.TABLE),
            isFromSplash = params.fromSplash,
            organizationCheckInInfo = params.organization
        )
        analytics.logEvent(
            Events.checkInTableNumberEntered(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        // The screen opens only after the duration has started and the event is logged.
        viewState.showOrderWaitingScreen(orderWaitingParams)
    }
}
