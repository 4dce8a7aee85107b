/*
 * Queues popup commands in Moxy and forwards them to attached views, with the same apply helper
 * pattern as CheckInChoiceViewState.
 */
package popupview

import checkin6.CheckInState
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * The view state of the check-in popup: the current step is kept for a view that attaches later, closing is done once.
 */
class PopupViewState : MvpViewState<PopupView>(), PopupView {

    /**
     * AddToEndSingleTagStrategy keeps only the latest showState. After showState(A) and
     * showState(B) with no view attached, a view that then attaches receives only B.
     */
    override fun showState(state: CheckInState) =
        apply("showState", AddToEndSingleTagStrategy::class.java) { it.showState(state) }

    /**
     * A close issued with no view attached is delivered once to the next view that attaches, then
     * dropped.
     */
    override fun close() = apply("close", OneExecutionStateStrategy::class.java) { it.close() }

    private fun apply(tag: String, strategy: Class<out StateStrategy>, call: (PopupView) -> Unit) {
        val command = object : ViewCommand<PopupView>(tag, strategy) {
            override fun apply(view: PopupView) = call(view)
        }
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach(call)
        mViewCommands.afterApply(command)
    }
}
