package app.bindcard

import app.checkin.view.CheckInViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * What moxy-compiler would generate for [BindCardPresenter] (MoxyReflector finds it by this name):
 * a new state of its view, app.checkin.view.CheckInView, on every call.
 */
class `BindCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckInViewState()
}
