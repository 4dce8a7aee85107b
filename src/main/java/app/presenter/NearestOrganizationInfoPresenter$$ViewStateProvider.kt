/*
 * Supplies the MVP library with the view state for NearestOrganizationInfoPresenter; every
 * getViewState call builds a new NearOrganizationViewState.
 */
package app.presenter

import app.marketing3.NearOrganizationViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NearestOrganizationInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NearOrganizationViewState()
}
