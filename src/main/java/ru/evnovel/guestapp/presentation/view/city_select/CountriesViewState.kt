/*
 * Records each country-screen call as a command and forwards it to every attached view. A view
 * that attaches later gets the recorded commands replayed in order. All five commands use
 * AddToEndStrategy, so no call is dropped from the queue and the last call of each kind decides
 * what the view shows after replay.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

import app.selection.CountrySelectionWrapperItem

class `CountriesView$$State` : MvpViewState<CountriesView>(), CountriesView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        // With no view the method returns before forwarding, and the queued command waits for the
        // next view to attach.
        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading()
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

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent(countries: List<CountrySelectionWrapperItem>) {
        // Calling showLoading, then showContent, then showEmpty leaves three commands. A replay
        // applies them in that order, with showEmpty last.
        val command = ShowContentCommand(countries)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showContent(countries)
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleCloseButton(show: Boolean) {
        // The show flag is stored per command, so toggles false then true replay as hide then
        // show.
        val command = ToggleCloseButtonCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toggleCloseButton(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Loading and the stub use AddToEndStrategy; content, empty and the close button use
     * AddToEndStrategy.
     */
    inner class ShowLoadingCommand : ViewCommand<CountriesView>("showLoading", AddToEndStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showLoading()
        }
    }

    inner class ShowStubCommand : ViewCommand<CountriesView>("showStub", AddToEndStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showStub()
        }
    }

    /**
     * The list passed to showContent is kept on the command and handed to the view again on
     * replay.
     */
    inner class ShowContentCommand(val countriesList: List<CountrySelectionWrapperItem>) :
        ViewCommand<CountriesView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showContent(countriesList)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<CountriesView>("showEmpty", AddToEndStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showEmpty()
        }
    }

    inner class ToggleCloseButtonCommand(val show: Boolean) :
        ViewCommand<CountriesView>("toggleCloseButton", AddToEndStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.toggleCloseButton(show)
        }
    }

}
