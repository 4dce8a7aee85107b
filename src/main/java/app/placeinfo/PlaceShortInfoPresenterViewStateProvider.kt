/*
 * Tells the MVP library which view state records and replays the commands of
 * PlaceShortInfoPresenter's view.
 */
package app.placeinfo

import app.quatatec.OrganizationCheckInViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PlaceShortInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * The view state of the place card's CheckInView, new on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrganizationCheckInViewState()
}
