/*
 * Supplies the view state object Moxy uses for this screen, returning a new
 * PromocodeCampaignsView$$State on each call.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.promocode.`PromocodeCampaignsView$$State`

class PromocodeCampaignsPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PromocodeCampaignsView$$State`()
    }
}
