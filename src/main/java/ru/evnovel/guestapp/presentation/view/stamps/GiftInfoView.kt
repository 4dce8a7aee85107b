package ru.evnovel.guestapp.presentation.view.stamps

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo

interface GiftInfoView : MvpView {

    /**
     * The header (the place's name, or where the gift is given), title and description are set
     * together in one call, so a replayed state always shows a consistent set.
     */
    fun setGiftInfo(giftInfoHeaderTitle: String, giftTitle: String, giftDescription: String)
    /**
     * The defaults make a bare call show the receiving block with no text.
     */
    fun setGiftReceivingInfo(visible: Boolean = true, textInfo: String? = null)
    fun setGiftDateInfo(textInfo: String, expiresSoon: Boolean)
    fun showGiftImage(imageUrl: String)
    fun toggleShowPlacesViewVisibility(visible: Boolean)
    fun switchToCampaignPlacesScreen(campaignId: String, organizationInfo: OrganizationInfo)
    /**
     * This overload is keyed by gift id rather than campaign id; the state class keeps a separate
     * command for each.
     */
    fun switchToCampaignPlacesScreen(giftId: Long, organizationInfo: OrganizationInfo)
    fun hideDate()
}
