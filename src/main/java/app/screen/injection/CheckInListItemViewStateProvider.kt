/*
 * Supplies the view state for CheckInListItem's presenter; each getViewState call builds a new
 * NoOpWalletsViewState, so no two calls return the same object.
 */
package app.screen.injection

import app.screen.NoOpWalletsViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `CheckInListItem$$ViewStateProvider` : ViewStateProvider() {

    /**
     * The presenter's view is a plain MvpView, whose view state has no commands; new on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = NoOpWalletsViewState()
}
