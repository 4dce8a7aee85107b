/*
 * The link reaches the views through a one-execution command. With no view attached it waits in
 * the queue, and after a view runs it afterApply removes it, so a view that re-attaches is not
 * sent the same link again.
 */
package app.navigation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.app.DeepLink

/**
 * Records each call to DeepLinkView as a command by its strategy and replays the kept commands to a view that
 * attaches later; the link is handed on once, as app.deeplink.DeepLinkViewState hands on its start screen's.
 */
class `DeepLinkView$$State` : MvpViewState<DeepLinkView>(), DeepLinkView {

    /**
     * A null link is queued and forwarded like any other value.
     */
    override fun handleDeepLink(deepLink: DeepLink?) {
        val command = HandleDeepLinkCommand(deepLink)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.handleDeepLink(deepLink)
        }
        mViewCommands.afterApply(command)
    }

    inner class HandleDeepLinkCommand(val deepLink: DeepLink?) :
        ViewCommand<DeepLinkView>("handleDeepLink", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: DeepLinkView) = viewStateObject.handleDeepLink(deepLink)
    }
}
