/*
 * Records every SearchView2 call as a command and forwards it to the attached views, so the
 * presenter can call the view at any time. Each method builds a command and lets its strategy
 * update the queue in beforeApply. If any views are in mViews, it forwards the call to each of
 * them, and afterApply lets the strategy clean up. A view that attaches later is sent whatever
 * commands the queue still holds.
 */
package search.view

import app.search2.SearchViewState
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of SearchView2: what the screen shows is kept for a view that attaches later (the last of each kind),
 * what it does once (the permission request, opening a place, closing) is not replayed.
 */
class `SearchView2$$State` : MvpViewState<SearchView2>(), SearchView2 {

    /**
     * The order matters. beforeApply queues the command, and the early return skips afterApply, so
     * with no view attached the command waits and runs when one attaches. Under the one-execution
     * strategy, afterApply then drops it, so it is never delivered twice.
     */
    override fun requestLocationPermission() {
        val command: ViewCommand<SearchView2> = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The add-to-end-single strategy drops any earlier command of the same class before queuing
     * this one. For example, calling setSearchEnabled(false) and then setSearchEnabled(true) while
     * detached leaves only true to replay.
     */
    override fun setSearchEnabled(isEnabled: Boolean) {
        val command: ViewCommand<SearchView2> = SetSearchEnabledCommand(isEnabled)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSearchEnabled(isEnabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This has its own command class, so it replaces only earlier loading calls, never the enabled
     * state.
     */
    override fun setSearchLoading(isEnabled: Boolean) {
        val command: ViewCommand<SearchView2> = SetSearchLoadingCommand(isEnabled)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSearchLoading(isEnabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One-execution: once delivered, the query is not sent again to a view that attaches later.
     */
    override fun setSearchQuery(text: String) {
        val command: ViewCommand<SearchView2> = SetSearchQueryCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSearchQuery(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest clear-button visibility is kept for replay.
     */
    override fun updateClearButton(visible: Boolean) {
        val command: ViewCommand<SearchView2> = UpdateClearButtonCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateClearButton(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the last item is kept, so a view that attaches later shows the latest search state, not
     * each one before it.
     */
    override fun showSearchItem(item: SearchViewState) {
        val command: ViewCommand<SearchView2> = ShowSearchItemCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSearchItem(item)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * If this is called while no view is attached, it waits and goes to the next view that
     * attaches.
     */
    override fun close() {
        val command: ViewCommand<SearchView2> = CloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)
    }

    override fun clearSearchField() {
        val command: ViewCommand<SearchView2> = ClearSearchFieldCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearSearchField()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command: ViewCommand<SearchView2> = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag; the strategy class decides how long the command
     * stays in the queue.
     */
    inner class RequestLocationPermissionCommand
    internal constructor() : ViewCommand<SearchView2>("requestLocationPermission", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.requestLocationPermission()
        }
    }

    /**
     * Stores the argument so that a replay passes the value the presenter gave.
     */
    inner class SetSearchEnabledCommand
    internal constructor(
        val isEnabled: Boolean
    ) : ViewCommand<SearchView2>("setSearchEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.setSearchEnabled(isEnabled)
        }
    }

    inner class SetSearchLoadingCommand
    internal constructor(
        val isEnabled: Boolean
    ) : ViewCommand<SearchView2>("setSearchLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.setSearchLoading(isEnabled)
        }
    }

    inner class SetSearchQueryCommand
    internal constructor(
        val text: String
    ) : ViewCommand<SearchView2>("setSearchQuery", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.setSearchQuery(text)
        }
    }

    inner class UpdateClearButtonCommand
    internal constructor(
        val visible: Boolean
    ) : ViewCommand<SearchView2>("updateClearButton", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.updateClearButton(visible)
        }
    }

    inner class ShowSearchItemCommand
    internal constructor(
        val item: SearchViewState
    ) : ViewCommand<SearchView2>("showSearchItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.showSearchItem(item)
        }
    }

    inner class CloseCommand
    internal constructor() : ViewCommand<SearchView2>("close", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.close()
        }
    }

    inner class ClearSearchFieldCommand
    internal constructor() : ViewCommand<SearchView2>("clearSearchField", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.clearSearchField()
        }
    }

    inner class HideProgressCommand
    internal constructor() : ViewCommand<SearchView2>("hideProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SearchView2) {
            view.hideProgress()
        }
    }
}
