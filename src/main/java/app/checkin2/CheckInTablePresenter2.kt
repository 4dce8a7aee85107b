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
        AppComponentProvider.appComponent().tableComponent().inject(this)
    }

    private fun resolveCheckInType(): AdditionalButtonState {
        return when {
            // Code check-in takes precedence: when a table supports both code and cheque code,
            // only the code button is offered.
            params.table.isCheckInWithRpkCodeSupported() ->
                AdditionalButtonState.Rpk
            params.table.isCheckInWithTalvoVioSupported() ->
                AdditionalButtonState.TalvoVio
            else ->
                AdditionalButtonState.Gone
        }
    }

    private fun logOpenEnterTableScreenEvent() {
        analytics.logEvent(
            Events.checkInEnterTableScreenOpenEvent(
                params.table.id,
                params.table.name,
                true,
                params.table.isCheckInWithRpkCodeSupported()
            )
        )
    }

    fun onTalvoVioCheckInClicked() {
        analytics.logEvent(
            Events.checkInTalvoVioTapEvent(
                params.table.id,
                params.table.name,
                true,
                params.table.isCheckInWithTalvoVioSupported()
            )
        )
        // The button should only be visible when supported, so this branch logs an error instead
        // of opening the screen; the tap event is still logged first either way.
        if (params.table.isCheckInWithTalvoVioSupported()) {
            viewState.showTalvoVioCheckInScreen(params.table)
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
        viewState.showCheckInTypes(
            CheckInTableData2(
                tableIconUrl = params.table.logoImageUrl,
                additionalButtonState = resolveCheckInType()
            )
        )
    }

    fun onRpkCheckInClicked() {
        analytics.logEvent(
            Events.checkInFastFoodTapEvent(
                params.table.id,
                params.table.name,
                true,
                params.table.isCheckInWithRpkCodeSupported()
            )
        )
        // Same guard as for cheque code: an unsupported tap is logged as an error and nothing
        // opens.
        if (params.table.isCheckInWithRpkCodeSupported()) {
            viewState.showRpkCheckInScreen(params.table)
        } else {
            Logger.tag("CheckInTablePresenter")
                .e(
                    UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                    "Ошибка! Кнопка должна быть спрятана"
                )
        }
    }

    /**
     * The entered number is passed through unchanged; it is tagged as typed in for a table,
     * alongside the current order and table.
     */
    fun onTableEntered(tableNumber: String) {
        // Duration tracking starts here, when the table number is entered, before the waiting
        // screen opens.
        eventDurationTracker.startDuration(TableCheckInDurationEvent.TableCheckInWithoutOrderEvent())
        val orderWaitingParams = OrderWaitingParams(
            tableNumber = TableNumber(tableNumber, TableNumberSource.TABLE),
            order = params.order,
            table = params.table
        )
        analytics.logEvent(
            Events.checkInTableNumberEntered(
                params.table.id,
                params.table.name,
                true,
                params.table.isCheckInWithRpkCodeSupported()
            )
        )
        viewState.showOrderWaitingScreen(orderWaitingParams)
    }
}
