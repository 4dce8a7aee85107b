/*
 * Supplies the Moxy view state for the marketing campaign presenter, building a new
 * MarketingCampaignView$$State on each getViewState call to hold the commands sent to the view.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.marketing_campaign.`MarketingCampaignView$$State`

open class `MarketingCampaignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MarketingCampaignView$$State`()
    }
}
