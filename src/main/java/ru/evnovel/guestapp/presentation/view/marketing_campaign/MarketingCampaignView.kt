/*
 * Contract for a single campaign's detail screen. The presenter pushes content, favourite state,
 * activation state, invite-button state and errors to it, and asks it to open the places,
 * promocode-entry or sharing screens, or to close.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

interface MarketingCampaignView : MvpView {
    fun showContent(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, promocode: String?)

    fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, campaignId: String)

    fun switchToCampaignPlacesScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo)

    /**
     * Uses the state type from PromocodeCampaignListItem, so the detail screen and the campaign
     * list items share one set of activation states.
     */
    fun setActivateViewState(state: PromocodeCampaignListItem.State)

    fun toggleFavorite(isFavorite: Boolean)

    /**
     * The button state type is nested in MarketingCampaignPresenter, so this view depends on that
     * presenter class.
     */
    fun setInviteButtonState(state: MarketingCampaignPresenter.InviteFriendButtonState)

    fun navigateToSharing(link: ShareLink)

    fun showError(text: String)

    /**
     * Carries the campaign id when the campaign was activated here, so the calling screen can
     * refresh; null when it was not.
     */
    fun close(campaignId: String?)
}
