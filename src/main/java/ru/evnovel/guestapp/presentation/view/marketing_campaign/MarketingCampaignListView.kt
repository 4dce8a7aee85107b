/*
 * Contract the campaign list screen implements: show the campaigns with their organization info,
 * show an empty state, or open one chosen campaign.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

interface MarketingCampaignListView : MvpView {
    fun showContent(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo)

    fun showEmpty()

    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)
}
