package ru.evnovel.guestapp.model.network.campaign

import com.redmadrobot.evnovel.model.common.Url
import d7.c_2
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType

/**
 * Every field defaults to null so the object can be built with any keys missing; imageUrl, type
 * and the descriptor are read from the "imageUrl", "type" and "activatableCampaign" keys.
 */
data class NWShortMarketingCampaign(
    @c_2("id") val id: String? = null,
    @c_2("name") val name: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("imageUrl") val imageUrl: Url? = null,
    @c_2("from") val from: EvnovelDateTime? = null,
    @c_2("to") val to: EvnovelDateTime? = null,
    @c_2("type") val type: MarketingCampaignType? = null,
    @c_2("activatableCampaign") val activatableCampaignDescriptor: NWActivatableCampaignDescriptor? = null
)
