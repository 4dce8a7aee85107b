/*
 * Turns each presenter call on the bonus card into a command, queues it, and forwards it to every
 * attached view, or only queues it while no view is attached. Every command uses AddToEndStrategy,
 * so the queue grows with each call and a newly attached view replays all of them in call order.
 */
package ru.evnovel.guestapp.presentation.view.places.wallet

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo

/**
 * Класс для взаимодействия с [BonusesInfoView] со стороны презентера.
 */
class `BonusesInfoView$$State` : MvpViewState<BonusesInfoView>(), BonusesInfoView {
    override fun showData(balance: Int, coupons: List<PromoBonusInfo>) {
        val command = ShowDataCommand(balance, coupons)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showData(balance, coupons)
        mViewCommands.afterApply(command)
    }

    /**
     * Loading, stub and data commands do not clear one another. After showLoading and then
     * showData, a reattached view runs both, in that order.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showLoading()
        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showStub()
        mViewCommands.afterApply(command)
    }

    /**
     * Each toggle is kept in the queue. Calling with true and then false makes a reattached view
     * show the help and then hide it, ending hidden.
     */
    override fun toggleHelpVisibility(visible: Boolean) {
        val command = ToggleHelpVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.toggleHelpVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the balance and coupons so that apply can repeat the exact call during replay.
     */
    inner class ShowDataCommand(val balance: Int, val coupons: List<PromoBonusInfo>) : ViewCommand<BonusesInfoView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {view.showData(balance, coupons)}
    }

    inner class ShowLoadingCommand : ViewCommand<BonusesInfoView>("showLoading", AddToEndStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {view.showLoading()}
    }

    inner class ShowStubCommand : ViewCommand<BonusesInfoView>("showStub", AddToEndStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {view.showStub()}
    }

    inner class ToggleHelpVisibilityCommand(val visible: Boolean) : ViewCommand<BonusesInfoView>("toggleHelpVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {view.toggleHelpVisibility(visible)}
    }
}
