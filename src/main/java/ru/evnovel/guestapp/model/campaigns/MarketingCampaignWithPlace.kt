package ru.evnovel.guestapp.model.campaigns

import ru.evnovel.guestapp.model.place.ShortPlace

// A wrapper with [ShortPlace] inside

data class MarketingCampaignWithPlace(
    val id: String,
    val marketingCampaign: ShortMarketingCampaign,
    val shortPlace: ShortPlace
)
