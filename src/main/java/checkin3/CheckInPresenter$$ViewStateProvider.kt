/*
 * Hands Moxy a new PopupViewState each time it asks for this presenter's view state.
 */
package checkin3

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import popupview.PopupViewState

class `CheckInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PopupViewState()
}
