/*
 * Every OrganizationView call becomes a command. beforeApply stores it by its strategy, the call
 * is then made on each attached view, and afterApply lets the strategy drop it. Only the latest
 * showContent is kept for replay, and the ranks info switch is kept only until it has run once.
 */
package app.organization2

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import app.evvalin.EvvaLinContent
import com.redmadrobot.evnovel.model.app.OrganizationInfo

/**
 * The rank screens' view state: records each call to OrganizationView as a command by its strategy
 * and replays the kept commands to a view that attaches later.
 */
class OrganizationViewState : MvpViewState<OrganizationView>(), OrganizationView {

    override fun showContent(content: EvvaLinContent) {
        val command = ShowContentCommand(content)
        mViewCommands.beforeApply(command)
        // With no view attached, the command stays as beforeApply stored it; the switch to the
        // ranks info screen then runs when a view attaches and is dropped after that.
        if (hasNotView()) return
        for (view in mViews) {
            view.showContent(content)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToRanksInfoScreen(info: OrganizationInfo) {
        val command = SwitchToRanksInfoScreenCommand(info)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToRanksInfoScreen(info)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowContentCommand(val content: EvvaLinContent) :
        ViewCommand<OrganizationView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: OrganizationView) = viewStateObject.showContent(content)
    }

    inner class SwitchToRanksInfoScreenCommand(val info: OrganizationInfo) :
        ViewCommand<OrganizationView>("switchToRanksInfoScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: OrganizationView) = viewStateObject.switchToRanksInfoScreen(info)
    }
}
