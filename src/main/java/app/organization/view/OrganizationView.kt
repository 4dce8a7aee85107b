package app.organization.view

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * View contract for the organization screen; presenters call these through viewState.
 */
interface OrganizationView : MvpView {
    fun hideContent()

    fun showRetryState()

    fun showError(error: String)

    fun showStub()

    fun showLoading()

    fun hideLoading()

    fun showOrganizationData(
        organizationInfoData: OrganizationInfoData,
        isOpenNow: Boolean,
        isCheckIn: Boolean,
        gallery: ArrayList<String>,
    )

    fun showOrganizationInfo(organizationInfo: OrganizationInfo)

    fun showShortInfo(organizationInfoShortData: OrganizationInfoShortData)

    fun showHeader(organizationInfo: OrganizationInfo)

    fun showInfoBlock(organizationInfo: OrganizationInfo)

    fun showOrganizationIcon(url: Url)

    fun showMapInfo(mapInfo: OrganizationMapInfo)

    fun showMarketingCampaigns(
        feed: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo,
    )

    fun showDisplayableItems(items: List<DisplayableItem>)

    fun showEmptyState()

    fun showContacts(organizationInfo: OrganizationInfo)

    fun showLink(
        link: String,
        name: String,
    )

    fun showTagList(
        tags: List<String>,
        contactsCount: Int,
    )

    /**
     * The item may be null; the rank list and the 3D flag are passed along with it.
     */
    fun showWalletItem(
        item: WalletListItem?,
        rankDtoList: List<RankData>,
        check3Dvisible: Boolean,
    )

    fun showMenu(organizationInfo: OrganizationInfo)

    fun showCampaigns(
        marketingCampaignItems: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo,
    )

    fun showGiftGroup(
        giftGroup: GiftGroup,
        organizationInfo: OrganizationInfo,
    )

    fun showGift(
        gift: Gift,
        organizationInfo: OrganizationInfo,
    )

    fun showPromocode(promocodeCampaignPlaceInfo: PromocodeCampaignPlaceInfo)

    fun switchToMarketingCampaignScreen(
        campaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
    )

    fun showFeedCampaigns(
        marketingCampaignItems: List<FeedCampaignAdapterItem>,
        feed: List<MarketingCampaign>,
    )

    fun showCampaignItems(
        list: List<FeedCampaignAdapterItem>,
        feed: List<MarketingCampaign>,
    )

    /**
     * isUserLocation tells whether currentCoords are the user's own position.
     */
    fun showLocation(
        organizationInfo: OrganizationInfo,
        currentCoords: Coordinates,
        isUserLocation: Boolean,
    )
}
