/*
 * Holds one marketing campaign as read from JSON through Gson's @SerializedName keys. It carries
 * the campaign's identity, text, image, from/to window, type, activity flag and gifts, plus
 * optional stamp, referral and activatable descriptors. Every field is nullable, so readers must
 * handle absent values.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignDescriptor
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.network.campaign.NWActivatableCampaignDescriptor

/**
 * All properties but gifts default to null, so Kotlin callers must pass gifts, even as null. The
 * descriptor properties read JSON keys that differ from their Kotlin names.
 */
data class NWMarketingCampaign(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: Url? = null,
    @SerializedName("from") val from: EvnovelDateTime? = null,
    @SerializedName("to") val to: EvnovelDateTime? = null,
    @SerializedName("type") val type: MarketingCampaignType? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("gifts") val gifts: List<NWGift>?,
    @SerializedName("stampMarketingCampaign") val stampMarketingCampaignDescriptor: NWStampMarketingCampaignDescriptor? = null,
    @SerializedName("referralCampaign") val referralMarketingCampaignDescriptor: NWReferralMarketingCampaignDescriptor? = null,
    @SerializedName("activatableCampaign") val activatableCampaignDescriptor: NWActivatableCampaignDescriptor? = null
)
