/*
 * Screen contract for the promocode campaign list: the presenter pushes recycler items along with
 * a clear flag, and can switch to a regular or stamp campaign screen for a place or show a
 * promocode place.
 */
package app.marketing

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface PromocodeCampaignView : MvpView {
    fun showItems(items: List<DisplayableItem>, clear: Boolean)
    fun switchToMarketingCampaignScreen(campaign: MarketingCampaign, place: OrganizationInfo)
    fun showStampCampaign(campaign: MarketingCampaignStamp, place: OrganizationInfo)
    fun showPromocodePlace(place: PromocodeCampaignPlaceInfo)
}
