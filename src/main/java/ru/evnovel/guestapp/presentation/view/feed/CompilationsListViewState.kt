/*
 * Wraps each CompilationsListView call in a command, offers it to mViewCommands.beforeApply,
 * forwards it to any attached views, and ends with afterApply. Commands that their strategy keeps
 * stay queued and are replayed through apply into a view that attaches later. The navigation
 * commands here are never kept, so they reach only views attached at the moment of the call.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.AdapterItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Same queue-then-dispatch order as the other view states. Display states use AddToEndStrategy,
 * clearState uses AddToEndStrategy, errors use AddToEndSingleStrategy, and navigation uses
 * SkipStrategy.
 */
class `CompilationsListView$$State` : MvpViewState<CompilationsListView>(), CompilationsListView {

    /**
     * AddToEndStrategy appends every list, so showLoading, showContent(a), clearState and
     * showContent(b) replay to a new view as those four calls in that order.
     */
    override fun showContent(data: List<AdapterItem<Compilation>>) {
        val command: ViewCommand<CompilationsListView> = ShowContentCommand(data)
        mViewCommands.beforeApply(command)
        // When no view is attached the loop and afterApply are skipped; content commands are still
        // queued, but navigation commands are not.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: showStub after showContent leaves both in the queue, and replay runs showContent
     * and then showStub.
     */
    override fun showStub() {
        val command: ViewCommand<CompilationsListView> = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command: ViewCommand<CompilationsListView> = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command: ViewCommand<CompilationsListView> = ShowEmptyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the newest ShowErrorCommand stays in the queue, so earlier messages given while
     * detached are never shown.
     */
    override fun showError(message: String) {
        val command: ViewCommand<CompilationsListView> = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * clearState is appended like the display states and does not empty the command queue, so
     * earlier content commands are still replayed before it.
     */
    override fun clearState() {
        val command: ViewCommand<CompilationsListView> = ClearStateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearState()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, beforeApply keeps nothing, so this call reaches only views attached
     * right now; if it is made while detached, the navigation is dropped, not deferred.
     */
    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
        val command: ViewCommand<CompilationsListView> = SwitchToCompilationScreenCommand(shortCompilation)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToCompilationScreen(shortCompilation)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToSearchScreen() {
        val command: ViewCommand<CompilationsListView> = SwitchToSearchScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToSearchScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list passed in, and apply gives that same list to the view on replay.
     */
    inner class ShowContentCommand
    internal constructor(
        val data: List<AdapterItem<Compilation>>
    ) : ViewCommand<CompilationsListView>("showContent", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showContent(data)
        }
    }

    inner class ShowStubCommand
    internal constructor() : ViewCommand<CompilationsListView>("showStub", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showStub()
        }
    }

    inner class ShowLoadingCommand
    internal constructor() : ViewCommand<CompilationsListView>("showLoading", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showLoading()
        }
    }

    inner class ShowEmptyCommand
    internal constructor() : ViewCommand<CompilationsListView>("showEmpty", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showEmpty()
        }
    }

    /**
     * AddToEndSingleStrategy compares command classes, so a newer error replaces an older one
     * without touching the content or stub entries.
     */
    inner class ShowErrorCommand
    internal constructor(
        val message: String
    ) : ViewCommand<CompilationsListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.showError(message)
        }
    }

    /**
     * This apply runs only on replay, and SkipStrategy never queues the command; live delivery
     * goes through switchToCompilationScreen above.
     */
    inner class SwitchToCompilationScreenCommand
    internal constructor(
        val shortCompilation: ShortCompilation
    ) : ViewCommand<CompilationsListView>("switchToCompilationScreen", SkipStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.switchToCompilationScreen(shortCompilation)
        }
    }

    /**
     * It takes no arguments, so every replayed clearState is the same call, placed at its original
     * point in the queue.
     */
    inner class ClearStateCommand
    internal constructor() : ViewCommand<CompilationsListView>("clearState", AddToEndStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.clearState()
        }
    }

    inner class SwitchToSearchScreenCommand
    /**
     * SkipStrategy: the switch to search is not kept, so a re-attached view does not replay it.
     */
    internal constructor() : ViewCommand<CompilationsListView>("switchToSearchScreen", SkipStrategy::class.java) {

        override fun apply(view: CompilationsListView) {
            view.switchToSearchScreen()
        }
    }
}
