/*
 * Moxy view state for LoadingErrorView. Each call becomes a command that passes through one
 * private apply, and its strategy decides whether a view that attaches later gets it. Loading is
 * replayed; errors reach only the views attached at the time.
 */
package ui.loading

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * The view state of a LoadingErrorView (the pay tab): the loading state is kept for a view that attaches later; errors
 * are shown only to the views attached at the time.
 */
class LoadingErrorViewState : MvpViewState<LoadingErrorView>(), LoadingErrorView {

    /**
     * showLoading and hideLoading share the tag loading, so the tag strategy keeps only the later
     * one. For example, show then hide leaves only hide to replay.
     */
    override fun showLoading() = apply("loading", AddToEndSingleTagStrategy::class.java) { it.showLoading() }

    override fun hideLoading() = apply("loading", AddToEndSingleTagStrategy::class.java) { it.hideLoading() }

    /**
     * The skip strategy never queues the command, so an error raised with no view attached is
     * lost.
     */
    override fun showError(message: String) = apply("showError", SkipStrategy::class.java) { it.showError(message) }

    override fun showErrorWithRetry(message: String, retry: () -> Unit) =
        apply("showErrorWithRetry", SkipStrategy::class.java) { it.showErrorWithRetry(message, retry) }

    override fun dismissError() = apply("dismissError", SkipStrategy::class.java) { it.dismissError() }

    /**
     * Uses the same order as each SearchView2 state method: queue, return early when detached
     * (afterApply is skipped), forward to every view, then clean up.
     */
    private fun apply(tag: String, strategy: Class<out StateStrategy>, call: (LoadingErrorView) -> Unit) {
        val command = object : ViewCommand<LoadingErrorView>(tag, strategy) {
            override fun apply(view: LoadingErrorView) = call(view)
        }
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach(call)
        mViewCommands.afterApply(command)
    }
}
