/*
 * Runs the table check-in screen. On first attach it logs an open event and gives the view the
 * logo and which alternative check-in buttons to show. Each button handler logs an analytics
 * event, then opens the matching screen only if the organization supports that mode; otherwise it
 * logs an error. Entering a table number starts a duration measurement and opens the order-waiting
 * screen with parameters built from the input and the launch params.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import app.di.AppComponentProvider
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.checkin.CheckInTableView
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData
import checkin5.CheckInParams
import checkin5.OrderWaitingParams
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker

class CheckInTablePresenter(private val params: CheckInParams) : BasePresenter<CheckInTableView>() {
    companion object {
        private const val TAG = "CheckInTablePresenter"
    }

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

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

    /**
     * The tap is logged before the support check, so it is recorded even when no screen opens.
     */
    fun onTalvoVioCheckInClicked() {
        analytics.logEvent(
            Events.checkInTalvoVioTapEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithTalvoVioSupported()
            )
        )
        if (params.organization.isCheckInWithTalvoVioSupported()) {
            viewState.showTalvoVioCheckInScreen(params.organization)
        } else {
            // In the unsupported case the view is left unchanged and only an error wrapping an
            // UnsupportedOperationException is logged.
            Logger.tag(TAG).e(
                UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                "Ошибка! Кнопка должна быть спрятана"
            )
        }
    }

    override fun onFirstViewAttach() {
        logOpenEnterTableScreenEvent()
        // The flags let the view hide buttons for unsupported modes, and the click handlers check
        // support again.
        viewState.initViews(
            CheckInTableData(
                organizationIconUrl = params.organization.logoImageUrl,
                isCheckInByTalvoVioAvailable = params.organization.isCheckInWithTalvoVioSupported(),
                isCheckInByRpkAvailable = params.organization.isCheckInWithRpkCodeSupported()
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
        if (params.organization.isCheckInWithRpkCodeSupported()) {
            viewState.showRpkCheckInScreen(params.organization)
        } else {
            Logger.tag(TAG).e(
                UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                "Ошибка! Кнопка должна быть спрятана"
            )
        }
    }

    /**
     * The entered text is passed on unchanged, with no check here for empty or non-numeric input.
     */
    fun onTableEntered(tableNumber: String) {
        // Only the start of the duration is recorded here; nothing in this class ends it.
        eventDurationTracker.startDuration(TableCheckInDurationEvent.TableCheckInWithoutOrderEvent())
        val orderWaitingParams = OrderWaitingParams(
            tableNumber = TableNumber(
                tableNumber = tableNumber,
                tableNumberSource = TableNumberSource.TABLE
            ),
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
        viewState.showOrderWaitingScreen(orderWaitingParams)
    }

    init {
        // This presenter is injected from the device component, while the RPK presenter uses the
        // order component.
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }
}
