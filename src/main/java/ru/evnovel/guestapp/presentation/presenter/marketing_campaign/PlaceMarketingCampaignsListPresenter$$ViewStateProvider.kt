/*
 * Supplies the Moxy view state for the place campaigns list presenter, building a new
 * MarketingCampaignListView$$State on each getViewState call to hold view commands.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.marketing_campaign.`MarketingCampaignListView$$State`

open class `PlaceMarketingCampaignsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MarketingCampaignListView$$State`()
    }
}
