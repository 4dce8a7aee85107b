/*
 * Shows one place's marketing campaigns and sends a tapped campaign, with that place's
 * organization, to the campaign screen. The list is fixed at construction, so the choice between
 * empty and content is made once, on first attach.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignListView

class PlaceMarketingCampaignsListPresenter(
    private val marketingCampaigns : List<MarketingCampaign>,
    private val organizationInfo: OrganizationInfo
) : BasePresenter<MarketingCampaignListView>() {

    init {
        AppComponentProvider.get().getReferralCampaignComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // An empty list shows the empty state rather than an empty content list.
        if (marketingCampaigns.isEmpty()) {
            viewState.showEmpty()
        } else {
            viewState.showContent(marketingCampaigns, organizationInfo)
        }
    }

    fun onCampaignClicked(campaign: MarketingCampaign) {
        viewState.switchToMarketingCampaignScreen(campaign, organizationInfo)
    }
}
