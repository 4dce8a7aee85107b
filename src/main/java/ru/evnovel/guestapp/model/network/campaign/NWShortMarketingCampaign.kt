/*
 * Gson-mapped short form of a marketing campaign: id, name, description, image URL, from and to
 * date-times, campaign type and an optional activation descriptor.
 */
package ru.evnovel.guestapp.model.network.campaign

import com.redmadrobot.evnovel.model.common.Url
import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor. The JSON key
 * activatableCampaign fills activatableCampaignDescriptor.
 */
data class NWShortMarketingCampaign(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: Url? = null,
    @SerializedName("from") val from: EvnovelDateTime? = null,
    @SerializedName("to") val to: EvnovelDateTime? = null,
    @SerializedName("type") val type: MarketingCampaignType? = null,
    @SerializedName("activatableCampaign") val activatableCampaignDescriptor: NWActivatableCampaignDescriptor? = null
)
