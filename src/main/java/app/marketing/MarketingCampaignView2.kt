/*
 * Screen contract for one marketing campaign at a place: the presenter shows its info and content,
 * reports errors as text, toggles a button spinner and hands a share link on for sharing.
 */
package app.marketing

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

interface MarketingCampaignView2 : MvpView {
    fun showButtonLoading()
    fun showCampaignInfo(campaign: MarketingCampaign, place: OrganizationInfo)
    fun showCampaignContent()
    fun showError(error: String)
    fun hideButtonLoading()
    fun navigateToSharing(shareLink: ShareLink)
}
