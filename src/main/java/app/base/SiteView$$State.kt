package app.base

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each call to SiteView as a command by its strategy and replays the kept commands to a view
 * that attaches later.
 */
class `SiteView$$State` : MvpViewState<SiteView>(), SiteView {

    override fun openWebsite(url: String) {
        val command = OpenWebsiteCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebsite(url)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenWebsiteCommand(val url: String) :
        ViewCommand<SiteView>("openWebsite", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: SiteView) = viewStateObject.openWebsite(url)
    }
}
