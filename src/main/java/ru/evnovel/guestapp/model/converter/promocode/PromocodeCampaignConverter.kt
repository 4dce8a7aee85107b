/*
 * Converts a network promo-code campaign into the app model. The marketing campaign is delegated
 * to ShortMarketingCampaignsConverter, and the place is mapped by the private overload below. Both
 * nested objects and the place name go through getOrDie, while logoUrl is copied as is, null
 * included.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaign
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignPlaceInfo
import ru.evnovel.guestapp.model.converter.campaigns.ShortMarketingCampaignsConverter

object PromocodeCampaignConverter {

    fun fromNetwork(source: NWPromocodeCampaign): PromocodeCampaign {
        return PromocodeCampaign(
            marketingCampaign = ShortMarketingCampaignsConverter.fromNetwork(
                getOrDie(source.marketingCampaign, "NWPromocodeCampaign.marketingCampaign")
            ),
            place = fromNetwork(getOrDie(source.place, "NWPromocodeCampaign.place"))
        )
    }

    /**
     * The overload is picked by parameter type, and the getOrDie label uses the full path from the
     * parent campaign.
     */
    private fun fromNetwork(source: NWPromocodeCampaignPlaceInfo): PromocodeCampaignPlaceInfo {
        return PromocodeCampaignPlaceInfo(
            name = getOrDie(source.name, "NWPromocodeCampaign.place.name"),
            logoUrl = source.logoUrl
        )
    }

}
