/*
 * Implements WalletsView as a Moxy view state. Each method records a command in mViewCommands,
 * forwards the call to every attached view, and then calls afterApply. showData and showStub use
 * AddToEndStrategy, so every call stays queued. onPlaceDetailsClicked uses AddToEndSingleStrategy,
 * which keeps only its latest guid.
 */
package ru.evnovel.guestapp.presentation.view.profile.wallets

import androidx.recyclerview.widget.DiffUtil
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `WalletsView$$State`: MvpViewState<WalletsView>(), WalletsView {
    /**
     * data and diffResult are stored in one ShowDataCommand, so a replay gives a view the list
     * together with the diff result that was passed with it.
     */
    override fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        val command = ShowDataCommand(data, diffResult)
        mViewCommands.beforeApply(command)

        // With no view attached, the method stops after mViewCommands.beforeApply, and mViewCommands.afterApply is
        // not called.
        if (hasNotView()) return

        for (view in mViews) {
            view.showData(data, diffResult)
        }

        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Calling with guid "x" and then "y" leaves one OnPlaceDetailsClickedCommand, holding "y", at
     * the end of the queue.
     */
    override fun onPlaceDetailsClicked(guid: String) {
        val command = OnPlaceDetailsClickedCommand(guid)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.onPlaceDetailsClicked(guid)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The fields hold exactly the two arguments of showData, and apply passes them back in the
     * same order.
     */
    inner class ShowDataCommand(
        val data: List<DisplayableItem>,
        val diffResult: DiffUtil.DiffResult
    ) : ViewCommand<WalletsView>(
        "showData",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: WalletsView) {
            view.showData(data, diffResult)
        }
    }

    inner class ShowStubCommand : ViewCommand<WalletsView>(
        "showStub",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: WalletsView) {
            view.showStub()
        }
    }

    inner class OnPlaceDetailsClickedCommand(val guid: String): ViewCommand<WalletsView>(
        "onPlaceDetailsClicked",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: WalletsView) {
            view.onPlaceDetailsClicked(guid)
        }
    }
}
