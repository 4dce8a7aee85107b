/*
 * Gives TalvoVioTabPresenter a new LoadingErrorViewState on each request, so every call returns
 * its own view state.
 */
package app.talvovio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ui.loading.LoadingErrorViewState

class `TalvoVioTabPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LoadingErrorViewState()
}
