/*
 * Gives PayRpkPresenter a new RpkViewState per request, so its view calls follow RpkView's command
 * strategies.
 */
package app.talvovio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import app.ui.checkout.RpkViewState

class `PayRpkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RpkViewState()
}
