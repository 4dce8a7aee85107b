/*
 * Declares what an organization screen must do for its presenter. It must switch between loading,
 * stub, error and content states, and bind organization data, presents, bonus and rank, and
 * promocode and campaign feeds. It must also open the screens reached from the organization page,
 * from the check-in variants to gifts, map, filials and images. Each call receives the data it
 * needs as arguments.
 */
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
 * View contract for the organization screen; presenters call these through viewState. The names
 * are those of its view state's commands (OrganizationViewImpl).
 */
interface OrganizationView : MvpView {

    /**
     * The two flags are separate booleans passed alongside the data and the tag strings, so both
     * may be true in the same call.
     */
    fun showData(
        data: OrganizationInfoData,
        showEmpty: Boolean,
        showCached: Boolean,
        tags: ArrayList<String>,
    )

    /**
     * Takes only the short organization data, unlike showData, which takes the full
     * OrganizationInfoData.
     */
    fun showRanksScreen(data: OrganizationInfoShortData)

    fun bindPresents(items: List<DisplayableItem>)

    /**
     * The item may be null; the rank list and the expand flag are passed along with it.
     */
    fun bindBonusAndRank(
        item: WalletListItem?,
        rankData: List<@JvmWildcard RankData>,
        expandDesc: Boolean,
    )

    /**
     * Receives the complete MarketingCampaign list rather than the adapter feed items that
     * showPromocodes gets.
     */
    fun showAllPromocodesScreen(campaigns: List<MarketingCampaign>, info: OrganizationInfo)

    fun showAllCampaignsScreen(campaigns: List<MarketingCampaign>, info: OrganizationInfo)

    fun switchToCheckIn(info: OrganizationInfo)

    fun switchToAboutScreen(info: OrganizationInfo)

    fun switchToTableCheckIn(info: OrganizationInfo)

    /**
     * Takes adapter feed items alongside the raw MarketingCampaign list; showMarketingCampaigns
     * has the same shape.
     */
    fun showPromocodes(feedItems: List<FeedCampaignAdapterItem>, campaigns: List<MarketingCampaign>)

    fun switchToRPKCheckIn(info: OrganizationInfo)

    fun showMarketingCampaigns(feedItems: List<FeedCampaignAdapterItem>, campaigns: List<MarketingCampaign>)

    fun switchToGiftScreen(gift: Gift, info: OrganizationInfo)

    fun switchToGiftGroupScreen(group: GiftGroup, info: OrganizationInfo)

    fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo)

    fun switchToPlaceMapScreen(mapInfo: OrganizationMapInfo)

    /**
     * animated: a route can be built (an app for it is installed).
     */
    fun bindBuildRoutePanel(info: OrganizationInfo, coordinates: Coordinates?, animated: Boolean)

    fun showCheckInPopup(info: OrganizationInfo)

    fun switchToMarketingCampaignScreen(campaign: MarketingCampaign, info: OrganizationInfo)

    /**
     * url is nullable, so an implementation must also handle an organization without an icon.
     */
    fun showOrganizationIcon(url: Url?)

    fun showPreOrderScreen()

    fun showAbonementOrderScreen()

    fun showDeliveryScreen()

    fun showVitrinaScreen()

    fun showLoading()

    fun showStub()

    fun showError(message: String)

    fun showAllFilialsScreen(button: String, url: String)

    /**
     * images are plain strings and position is an Int chosen by the caller; the interface itself
     * sets no bound on position.
     */
    fun showImagesScreen(images: List<String>, position: Int)
}
