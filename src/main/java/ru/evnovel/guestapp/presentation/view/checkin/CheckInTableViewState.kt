/*
 * Records each check-in table call as a command in the view state's queue and forwards it to every
 * attached view, so a view that attaches later is brought up to date by replaying the queue.
 * initViews uses AddToEndStrategy and adds one entry per call. The three navigation commands use
 * AddToEndSingleStrategy and keep only their newest copy. Those navigation commands are never
 * removed after running, so they are replayed on each reattach, together with every initViews call
 * made so far.
 */
package ru.evnovel.guestapp.presentation.view.checkin

import checkin5.OrderWaitingParams

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData

class `CheckInTableView$$State` : MvpViewState<CheckInTableView>(), CheckInTableView {

    override fun initViews(data: CheckInTableData) {
        val command = InitViewsCommand(data)
        // Queuing comes before forwarding so the strategy can drop an older copy of the same
        // command before views see the new one.
        mViewCommands.beforeApply(command)

        // Without a view the method stops before afterApply, and the queued command still reaches
        // the view when it attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.initViews(data)
        }

        mViewCommands.afterApply(command)
    }

    override fun showTalvoVioCheckInScreen(organization: OrganizationCheckInInfo) {
        val command = ShowTalvoVioCheckInScreenCommand(organization)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showTalvoVioCheckInScreen(organization)
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrderWaitingScreen(params: OrderWaitingParams) {
        // params are kept on the command, so a replay opens the waiting screen with the same
        // values.
        val command = ShowOrderWaitingScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showOrderWaitingScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRpkCheckInScreen(organization: OrganizationCheckInInfo) {
        val command = ShowRpkCheckInScreenCommand(organization)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showRpkCheckInScreen(organization)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the table data for replay. Two initViews calls leave two commands, which are applied
     * oldest first.
     */
    inner class InitViewsCommand(
            val checkInTableData: CheckInTableData
    ) : ViewCommand<CheckInTableView>("initViews", AddToEndStrategy::class.java) {
        override fun apply(view: CheckInTableView) {
            view.initViews(checkInTableData)
        }
    }

    inner class ShowOrderWaitingScreenCommand(
            val params: OrderWaitingParams
    ) : ViewCommand<CheckInTableView>("showOrderWaitingScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckInTableView) {
            view.showOrderWaitingScreen(params)
        }
    }

    /**
     * A second showRpkCheckInScreen call drops the earlier command, so only the latest
     * organization is replayed.
     */
    inner class ShowRpkCheckInScreenCommand(
            val organization: OrganizationCheckInInfo
    ) : ViewCommand<CheckInTableView>("showRpkCheckInScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckInTableView) {
            view.showRpkCheckInScreen(organization)
        }
    }

    /**
     * Queued separately from the RPK command, so a replay can open both organization screens if
     * both were requested.
     */
    inner class ShowTalvoVioCheckInScreenCommand(
            val organization: OrganizationCheckInInfo
    ) : ViewCommand<CheckInTableView>("showTalvoVioCheckInScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckInTableView) {
            view.showTalvoVioCheckInScreen(organization)
        }
    }

}
