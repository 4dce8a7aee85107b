/*
 * One entry of NWPromocodeCampaignsListData: a short marketing campaign plus its place info,
 * either of which may be null.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.model.network.campaign.NWShortMarketingCampaign

data class NWPromocodeCampaign(
        @SerializedName("marketingCampaign") val marketingCampaign: NWShortMarketingCampaign?,
        @SerializedName("place") val place: NWPromocodeCampaignPlaceInfo?
)
