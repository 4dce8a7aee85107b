/*
 * Only showData is recorded. It is wrapped in a ShowDataCommand under AddToEndSingleStrategy,
 * which keeps just the latest such command, so a reattached view gets the last list and not every
 * earlier one.
 */
package ld

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The gift group screen's view state (DisplayableListView): records each call as a command by its
 * strategy and replays the kept commands to a view that attaches later.
 */
class DisplayableListViewState : MvpViewState<DisplayableListView>(), DisplayableListView {

    override fun showData(items: List<DisplayableItem>) {
        val command = ShowDataCommand(items)
        mViewCommands.beforeApply(command)
        // With no view, the command stays recorded for replay but nothing is delivered now.
        if (hasNotView()) return
        for (view in mViews) {
            // Calls the view directly instead of command.apply; both end in view.showData(items).
            view.showData(items)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(val items: List<DisplayableItem>) :
        ViewCommand<DisplayableListView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: DisplayableListView) = viewStateObject.showData(items)
    }
}
