/*
 * Turns each city-screen call into a command, records it in the view state's queue and forwards it
 * to every attached view. Every command except clearSearch uses AddToEndStrategy, so each call
 * stays queued and a reattaching view replays the whole sequence in the order it was made.
 * clearSearch keeps only its newest copy. Because nothing prunes the other commands, the last call
 * of each kind decides the state after replay, and the queue grows with every call other than a
 * repeated clearSearch.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

import app.selection.CitySelectionWrapperItem

class `CitiesView$$State` : MvpViewState<CitiesView>(), CitiesView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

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

    override fun showEmpty(show: Boolean) {
        // show is stored on the command, so a replay repeats both true and false calls in order.
        // For example, showEmpty(true) then showEmpty(false) ends with showEmpty(false) applied
        // last.
        val command = ShowEmptyCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showEmpty(show)
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent(cities: List<CitySelectionWrapperItem>, selectedCity: City?) {
        // The list and the selected city are stored for replay. selectedCity may be null and is
        // passed through as it is.
        val command = ShowContentCommand(cities, selectedCity)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showContent(cities, selectedCity)
        }

        mViewCommands.afterApply(command)
    }

    override fun clearSearch() {
        val command = ClearSearchCommand()
        mViewCommands.beforeApply(command)

        // Without a view the command is left queued, and the attaching view receives it during
        // replay.
        if (hasNotView()) return

        for (view in mViews) {
            view.clearSearch()
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleDoneButton(show: Boolean) {
        val command = ToggleDoneButtonCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toggleDoneButton(show)
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleClearTextButton(show: Boolean) {
        val command = ToggleClearTextButtonCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toggleClearTextButton(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Loading and the stub use AddToEndStrategy, which is another class from the AddToEndStrategy
     * used by the other commands.
     */
    inner class ShowLoadingCommand : ViewCommand<CitiesView>("showLoading", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.showLoading()
        }
    }

    inner class ShowStubCommand : ViewCommand<CitiesView>("showStub", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.showStub()
        }
    }

    /**
     * Each showContent call adds its own command holding its own list, so ten calls leave ten
     * queued commands.
     */
    inner class ShowContentCommand(val citiesList: List<CitySelectionWrapperItem>, val selectedCity: City?) :
        ViewCommand<CitiesView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.showContent(citiesList, selectedCity)
        }
    }

    inner class ShowEmptyCommand(val show: Boolean) :
        ViewCommand<CitiesView>("showEmpty", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.showEmpty(show)
        }
    }

    /**
     * AddToEndSingleStrategy moves clearSearch to the end. For example, showContent, clearSearch,
     * showContent, clearSearch leave showContent, showContent, clearSearch, so on replay the
     * search is cleared after both lists are shown.
     */
    inner class ClearSearchCommand : ViewCommand<CitiesView>("clearSearch", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.clearSearch()
        }
    }

    /**
     * Every toggle is kept and replayed, so true, false, true ends with
     * toggleClearTextButton(true) applied last.
     */
    inner class ToggleClearTextButtonCommand(val showClearButton: Boolean) :
        ViewCommand<CitiesView>("toggleClearTextButton", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.toggleClearTextButton(showClearButton)
        }
    }

    inner class ToggleDoneButtonCommand(val show: Boolean) :
        ViewCommand<CitiesView>("toggleDoneButton", AddToEndStrategy::class.java) {
        override fun apply(view: CitiesView) {
            view.toggleDoneButton(show)
        }
    }

}
