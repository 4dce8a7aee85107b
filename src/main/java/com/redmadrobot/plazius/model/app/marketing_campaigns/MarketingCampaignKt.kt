/*
 * Converts a MarketingCampaign into the ShortMarketingCampaign model of the guestapp package by
 * copying the shared fields and translating the type; JvmName fixes the name of the Java class
 * that holds these functions.
 */
@file:JvmName("MarketingCampaignKt")

package com.redmadrobot.plazius.model.app.marketing_campaigns

import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign

/**
 * Only STAMPS and REFERRAL have counterparts; both purchase kinds have none and map to null.
 */
private fun MarketingCampaignType.toNewType(): ru.evnovel.guestapp.model.campaigns.MarketingCampaignType? {
    return when (this) {
        MarketingCampaignType.STAMPS -> ru.evnovel.guestapp.model.campaigns.MarketingCampaignType.STAMPS_CAMPAIGN
        MarketingCampaignType.REFERRAL -> ru.evnovel.guestapp.model.campaigns.MarketingCampaignType.REFERRAL_CAMPAIGN
        MarketingCampaignType.CAN_BUY, MarketingCampaignType.CANNOT_BUY -> null
    }
}

/**
 * isActive and gifts are dropped; the type becomes null both when it was null and when it was
 * CAN_BUY or CANNOT_BUY.
 */
fun MarketingCampaign.toShortMarketingCampaign(): ShortMarketingCampaign {
    return ShortMarketingCampaign(
        id = id,
        name = name,
        description = description,
        imageUrl = imageUrl,
        from = from,
        to = to,
        type = type?.toNewType(),
        activatableCampaignDescriptor = activatableCampaignDescriptor,
    )
}
