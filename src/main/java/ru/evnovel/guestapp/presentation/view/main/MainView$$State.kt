/*
 * Queues MainView calls as commands and forwards them to every attached view, so errors, the
 * avatar, navigation, the city dialog and the current tab are restored when a view detaches and
 * reattaches. Each override records the command through mViewCommands.beforeApply, returns when no
 * view is attached, calls the method on each view in mViews, then calls afterApply. Most commands
 * use AddToEndSingleStrategy, which keeps only the newest call of that kind. showUserAvatar
 * appends every call, and performBackButton is dropped after it runs once.
 */
package ru.evnovel.guestapp.presentation.view.main

import android.os.Bundle
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * All methods share the one command queue in mViewCommands, and a view that attaches has the
 * queued commands applied to it in queue order.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun showError(message: String) {
        // beforeApply runs first so the command is queued even when the early return below fires;
        // afterApply runs only when some view received the call.
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showErrorWithRetry(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showUserAvatar(avatarUrl: Url?) {
        // avatarUrl may be null and is stored as passed; with AddToEndStrategy every call stays
        // queued, so three avatar updates replay as three calls on attach.
        val command = ShowUserAvatarCommand(avatarUrl)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showUserAvatar(avatarUrl)
        }

        mViewCommands.afterApply(command)
    }

    override fun showUserAvatarStub() {
        val command = ShowUserAvatarStubCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showUserAvatarStub()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToCheckInScreen(organizationInfo: OrganizationCheckInInfo, tableNumber: TableNumber?, milaLia: MilaLia?) {
        // The two nullable arguments are captured in the command unchanged, so a replayed check-in
        // receives the same nulls the caller passed.
        val command = SwitchToCheckInScreenCommand(organizationInfo, tableNumber, milaLia)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToCheckInScreen(organizationInfo, tableNumber, milaLia)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToLoginScreen() {
        val command = SwitchToLoginScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToLoginScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToCheckScreen(params: CheckParams) {
        val command = SwitchToCheckScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToCheckScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        val command = SwitchToSplitOrderScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToSplitOrderScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToSearchScreen(params: SearchParamsData) {
        val command = SwitchToSearchScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToSearchScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * performBackButton is kept for replay until it has run once, so a view attaching after it
     * was queued will perform it on attach, and later attaches will not repeat it.
     */
    override fun performBackButton() {
        val command = PerformBackButtonCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.performBackButton()
        }

        mViewCommands.afterApply(command)
    }

    override fun showChangeCityDialog(currentCity: City, predictedCity: City) {
        val command = ShowChangeCityDialogCommand(currentCity, predictedCity)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showChangeCityDialog(currentCity, predictedCity)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCurrentTab(menuTabId: Int, tabData: Bundle?, isForceChange: Boolean) {
        // Only the latest tab switch stays queued: after setCurrentTab(1, null, false) and then
        // setCurrentTab(2, data, true), a view that attaches afterwards receives just
        // setCurrentTab(2, data, true).
        val command = SetCurrentTabCommand(menuTabId, tabData, isForceChange)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.setCurrentTab(menuTabId, tabData, isForceChange)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes an earlier queued ShowErrorCommand before adding this one, so
     * only the newest message is shown again on attach.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<MainView>(
            "showError", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.showError(message)
        }
    }

    /**
     * Retry errors follow the same rule but are a separate kind of command, so a queued showError
     * and a queued showErrorWithRetry can both replay, each with its latest message.
     */
    inner class ShowErrorWithRetryCommand(val message: String) : ViewCommand<MainView>(
            "showErrorWithRetry", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.showErrorWithRetry(message)
        }
    }

    inner class ShowUserAvatarCommand(val avatarUrl: Url?) : ViewCommand<MainView>(
            "showUserAvatar", AddToEndStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.showUserAvatar(avatarUrl)
        }
    }

    /**
     * The stub and the avatar are separate kinds of command, so showUserAvatar(url) followed by
     * showUserAvatarStub() leaves both queued, and a reattaching view gets the avatar and then the
     * stub.
     */
    inner class ShowUserAvatarStubCommand : ViewCommand<MainView>(
            "showUserAvatarStub", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.showUserAvatarStub()
        }
    }

    /**
     * Only the latest check-in request stays queued, so a view attaching after two calls opens
     * check-in once, with the second call's organization, table and milaLia.
     */
    inner class SwitchToCheckInScreenCommand(
            val organizationInfo: OrganizationCheckInInfo,
            val tableNumber: TableNumber?,
            val milaLia: MilaLia?) : ViewCommand<MainView>(
            "switchToCheckInScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.switchToCheckInScreen(organizationInfo, tableNumber, milaLia)
        }
    }

    /**
     * switchToLoginScreen takes no arguments, and AddToEndSingleStrategy keeps a single queued
     * copy however many times it is called.
     */
    inner class SwitchToLoginScreenCommand : ViewCommand<MainView>(
            "switchToLoginScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.switchToLoginScreen()
        }
    }

    inner class SwitchToCheckScreenCommand(val params: CheckParams) : ViewCommand<MainView>(
            "switchToCheckScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.switchToCheckScreen(params)
        }
    }

    inner class SwitchToSplitOrderScreenCommand(val params: SplitOrderParams) : ViewCommand<MainView>(
            "switchToSplitOrderScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.switchToSplitOrderScreen(params)
        }
    }

    inner class SwitchToSearchScreenCommand(val params: SearchParamsData) : ViewCommand<MainView>(
            "switchToSearchScreen", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.switchToSearchScreen(params)
        }
    }

    inner class PerformBackButtonCommand : ViewCommand<MainView>(
            "performBackButton", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainView) {
            view.performBackButton()
        }
    }

    /**
     * Both cities travel with the command, so a replayed dialog shows the same pair; a newer call
     * replaces the queued one instead of stacking a second dialog.
     */
    inner class ShowChangeCityDialogCommand(val currentCity: City, val predictedCity: City)
        : ViewCommand<MainView>("showChangeCityDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showChangeCityDialog(currentCity, predictedCity)
        }
    }

    inner class SetCurrentTabCommand(val menuTabId: Int, val tabData: Bundle?, val isForceChange: Boolean)
        : ViewCommand<MainView>("setCurrentTab", AddToEndSingleStrategy::class.java) {

        /**
         * isForceChange is replayed with its original value, so a forced switch stays forced when
         * a reattached view restores the tab.
         */
        override fun apply(view: MainView) {
            view.setCurrentTab(menuTabId, tabData, isForceChange)
        }
    }
}
