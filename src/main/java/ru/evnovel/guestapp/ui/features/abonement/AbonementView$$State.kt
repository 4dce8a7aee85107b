/*
 * Sits between AbonementPresenter and the real views. Each showAbonement call becomes a command
 * that is recorded, sent to every attached view and kept for views that attach later.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `AbonementView$$State` : MvpViewState<AbonementView>(), AbonementView {

    override fun showAbonement(
        title: String,
        stamps: List<DisplayableItem>,
        expirationDates: String,
        howToWork: String
    ) {
        val command = ShowAbonementCommand(title, stamps, expirationDates, howToWork)
        // The command is recorded before the check for views, so a call made while no view is
        // attached is still saved and replayed on attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showAbonement(title, stamps, expirationDates, howToWork)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowAbonementCommand(
        val title: String,
        val stamps: List<DisplayableItem>,
        val expirationDates: String,
        val howToWork: String
    ) : ViewCommand<AbonementView>("showAbonement", AddToEndStrategy::class.java) {
        override fun apply(viewStateObject: AbonementView) {
            viewStateObject.showAbonement(title, stamps, expirationDates, howToWork)
        }
    }
}
