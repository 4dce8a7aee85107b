/*
 * Gives InputTalvoVioPresenter a new CheckoutViewState on each request, so its view calls follow
 * CheckoutView's command strategies.
 */
package app.talvovio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import app.ui.checkout.CheckoutViewState

class `InputTalvoVioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckoutViewState()
}
