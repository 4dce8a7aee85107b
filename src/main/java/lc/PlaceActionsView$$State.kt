/*
 * Sits between the presenter and any attached PlaceActionsView. Each method wraps its call in a
 * ViewCommand tagged with a strategy and passes it to apply. apply lets the command queue record
 * the command before delivering it to the views.
 */
package lc

import android.content.Intent
import app.strategy.ScreenStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Moxy view state for [PlaceActionsView]: loading, data and stub are one screen state (the latest replays to a view
 * that attaches later); an error message and the call screen are shown once.
 */
class `PlaceActionsView$$State` : MvpViewState<PlaceActionsView>(), PlaceActionsView {

    /**
     * beforeApply runs first so the command is recorded even with no view attached. With no view,
     * the early return skips afterApply and the command stays queued. For example, a showError
     * sent before attach waits in the queue, and its one-shot strategy drops it once it has been
     * delivered.
     */
    private fun apply(command: ViewCommand<PlaceActionsView>) {
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view receives the command, so two views get the same call.
        for (view in mViews) {
            command.apply(view)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() = apply(object : ViewCommand<PlaceActionsView>("showLoading", ScreenStateStrategy::class.java) {
        override fun apply(view: PlaceActionsView) = view.showLoading()
    })

    override fun showError(errorText: String) = apply(object : ViewCommand<PlaceActionsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceActionsView) = view.showError(errorText)
    })

    override fun showData(items: List<DisplayableItem>) = apply(object : ViewCommand<PlaceActionsView>("showData", ScreenStateStrategy::class.java) {
        override fun apply(view: PlaceActionsView) = view.showData(items)
    })

    override fun showCallScreen(callIntent: Intent) = apply(object : ViewCommand<PlaceActionsView>("showCallScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceActionsView) = view.showCallScreen(callIntent)
    })

    override fun showStub() = apply(object : ViewCommand<PlaceActionsView>("showStub", ScreenStateStrategy::class.java) {
        override fun apply(view: PlaceActionsView) = view.showStub()
    })
}
