/*
 * Unwraps a data response into a list of promo-code campaigns, checking the data and its campaigns
 * list with getOrDie.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignsListData

object PromocodeCampaignsListDataConverter {

    fun fromNetwork(source: NWDataResponse<NWPromocodeCampaignsListData>): List<PromocodeCampaign> {
        val data = getOrDie(source.data, "NWPromocodeCampaignsListData")
        val campaigns = getOrDie(data.campaigns, "NWPromocodeCampaignsListData.campaigns")
        // Keeps the entry order, and an empty campaigns list maps to an empty result.
        return campaigns.map { PromocodeCampaignConverter.fromNetwork(it) }
    }

}
