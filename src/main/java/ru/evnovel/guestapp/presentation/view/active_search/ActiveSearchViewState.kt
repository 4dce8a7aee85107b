/*
 * Moxy view state for ActiveSearchView. Each interface call is wrapped in a ViewCommand, recorded
 * in mViewCommands by beforeApply, forwarded to every attached view, and then passed to
 * afterApply. When no view is attached, the method returns after beforeApply, so the recorded
 * command can be replayed once a view attaches. Navigation and field-clearing commands use
 * OneExecutionStateStrategy, which Moxy removes after they have run once. Coordinate, content and
 * filter updates use AddToEndSingleStrategy, which keeps only the latest command of each kind and
 * replays it to every view that attaches again.
 */
package ru.evnovel.guestapp.presentation.view.active_search

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

open class `ActiveSearchView$$State` : MvpViewState<ActiveSearchView>(), ActiveSearchView {
    /**
     * Commands with OneExecutionStateStrategy differ from the AddToEndSingleStrategy ones in how the state keeps them after they have
     * run.
     */
    open inner class CloseScreenCommand : ViewCommand<ActiveSearchView>(
        "closeScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.closeScreen()
        }
    }
    override fun closeScreen() {
        val viewCommand: ViewCommand<ActiveSearchView> = CloseScreenCommand()
        mViewCommands.beforeApply(viewCommand)
        // Returning here skips afterApply, so a one-execution command stays queued and is removed
        // only after it has been applied. A close requested while no view is attached therefore
        // runs exactly once, on the next attach.
        if (hasNotView()) return
        for (view in mViews) {
            view.closeScreen()
        }
        mViewCommands.afterApply(viewCommand)
    }

    open inner class SwitchToPlaceScreenCommand(@JvmField val afishaId: Long) : ViewCommand<ActiveSearchView>(
        "switchToPlaceScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.switchToPlaceScreen(afishaId)
        }
    }
    /**
     * Each call builds a new command holding its own afishaId. Calls made while no view is
     * attached are all queued and replayed in order, not merged into one.
     */
    override fun switchToPlaceScreen(afishaId: Long) {
        val viewCommand: ViewCommand<ActiveSearchView> = SwitchToPlaceScreenCommand(afishaId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToPlaceScreen(afishaId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    open inner class SwitchToSearchTabCommand(@JvmField val searchParamsData: SearchParamsData) : ViewCommand<ActiveSearchView>(
        "switchToSearchTab",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.switchToSearchTab(searchParamsData)
        }
    }
    override fun switchToSearchTab(searchParamsData: SearchParamsData) {
        val viewCommand: ViewCommand<ActiveSearchView> = SwitchToSearchTabCommand(searchParamsData)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToSearchTab(searchParamsData)
        }
        mViewCommands.afterApply(viewCommand)
    }

    open inner class ClearSearchFieldCommand : ViewCommand<ActiveSearchView>(
        "clearSearchField",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.clearSearchField()
        }
    }
    override fun clearSearchField() {
        val viewCommand: ViewCommand<ActiveSearchView> = ClearSearchFieldCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.clearSearchField()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Filter clearing uses AddToEndSingleStrategy, as coordinate and content updates do, not the
     * OneExecutionStateStrategy of navigation commands.
     */
    open inner class ClearSearchFiltersCommand: ViewCommand<ActiveSearchView>(
        "clearSearchFilters",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.clearSearchFilters()
        }
    }
    override fun clearSearchFilters() {
        // AddToEndSingleStrategy removes any earlier clearSearchFilters command before adding this
        // one, so only one is kept, and it is applied again on every re-attach.
        val viewCommand: ViewCommand<ActiveSearchView> = ClearSearchFiltersCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.clearSearchFilters()
        }
        mViewCommands.afterApply(viewCommand)
    }

    open inner class OnCoordinatesUpdatedCommand(@JvmField val userCoordinates: Coordinates?) : ViewCommand<ActiveSearchView>(
        "onCoordinatesUpdated",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.onCoordinatesUpdated(userCoordinates)
        }
    }
    override fun onCoordinatesUpdated(userCoordinates: Coordinates?) {
        // A null userCoordinates is stored and replayed like any other value. Only the latest
        // coordinates survive in the state.
        val viewCommand: ViewCommand<ActiveSearchView> = OnCoordinatesUpdatedCommand(userCoordinates)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.onCoordinatesUpdated(userCoordinates)
        }
        mViewCommands.afterApply(viewCommand)
    }

    open inner class ShowContentCommand(@JvmField val data: DataDiffResult<out List<DisplayableItem>>) : ViewCommand<ActiveSearchView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ActiveSearchView) {
            view.showContent(data)
        }
    }
    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        // Only the latest DataDiffResult is kept, so a view that attaches again receives just the
        // last diff, not the sequence that led to it.
        val viewCommand: ViewCommand<ActiveSearchView> = ShowContentCommand(data)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.afterApply(viewCommand)
    }
}
