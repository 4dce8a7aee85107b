/*
 * Defines a strategy that groups queued commands by their strategy class, plus two subclasses that
 * form separate groups.
 */
package app.strategy

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * One state of a screen at a time: an incoming command replaces every queued command of the same strategy, so a view
 * that attaches later gets only the latest of them (loading, content or stub, say) replayed.
 */
open class ScreenStateStrategy : StateStrategy {

    override fun <View : MvpView> beforeApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
        // Say the queue holds showLoading under ContentStateStrategy and an error under
        // FieldErrorStrategy. A showContent under ContentStateStrategy removes only showLoading,
        // which leaves the error followed by showContent.
        currentState.removeAll { it.strategyType == incomingCommand.strategyType }
        currentState.add(incomingCommand)
    }

    /**
     * Left empty, so the command stays queued after delivery and is replayed on the next attach.
     */
    override fun <View : MvpView> afterApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
    }
}

/** The content, loading and stub states of a screen's main container. */
class ContentStateStrategy : ScreenStateStrategy()

/** The error shown under an input field: only the latest one stays. */
class FieldErrorStrategy : ScreenStateStrategy()
