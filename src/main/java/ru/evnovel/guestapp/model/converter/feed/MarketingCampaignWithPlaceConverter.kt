/*
 * Combines a marketing campaign and the place it runs at into one MarketingCampaignWithPlace. Each
 * part is required via getOrDie and then handed to its own converter:
 * ShortMarketingCampaignsConverter for the campaign and ShortPlaceConverter for the restaurant.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.converter.campaigns.ShortMarketingCampaignsConverter
import ru.evnovel.guestapp.model.network.feed.NWMarketingCampaignWithPlace

object MarketingCampaignWithPlaceConverter {
    /**
     * getOrDie runs before each nested converter, so those converters receive the checked values.
     * The id is kept as is and later serves as the map key in PersonalFeedConverter.
     */
    fun fromNetwork(source: NWMarketingCampaignWithPlace): MarketingCampaignWithPlace =
        MarketingCampaignWithPlace(
            source.id.getOrDie("NWMarketingCampaignWithPlace.id"),
            source.campaign
                .getOrDie("NWMarketingCampaignWithPlace.campaign")
                .let { ShortMarketingCampaignsConverter.fromNetwork(it) },
            source.restaurant
                .getOrDie("NWMarketingCampaignWithPlace.restaurant")
                .let { ShortPlaceConverter.fromNetwork(it) }
        )

    /**
     * Null input yields an empty list.
     */
    fun fromNetwork(source: List<NWMarketingCampaignWithPlace>?): List<MarketingCampaignWithPlace> =
        source.orEmpty().map { fromNetwork(it) }
}
