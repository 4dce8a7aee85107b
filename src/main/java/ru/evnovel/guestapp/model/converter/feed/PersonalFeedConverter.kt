/*
 * Assembles a PersonalFeed from its network form. It takes a required template plus four lookup
 * maps, each built by running a list converter and keying the results by an id.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed

object PersonalFeedConverter {
    fun fromNetwork(source: NWPersonalFeed): PersonalFeed {
        val template = source.template
            .getOrDie("NWPersonalFeed.template")
            .let { FeedTemplateConverter.fromNetwork(it) }

        // Compilations and filters are keyed by their numeric id as a string, restaurants by
        // idAfisha as a string, and campaigns by their id as is. associateBy keeps the last
        // element when two share a key. Null compilation, campaign or filter lists become empty
        // maps, because their converters map null to empty lists.
        val restaurantCompilations = source.restaurantsCompilations
            .let { ShortCompilationConverter.fromNetwork(it) }
            .associateBy { it.id.toString() }

        val restaurants = source.restaurants
            .let { ShortPlaceConverter.fromNetwork(it) }
            .associateBy { it.idAfisha.toString() }

        val marketingCampaigns = source.marketingCampaigns
            .let { MarketingCampaignWithPlaceConverter.fromNetwork(it) }
            .associateBy { it.id }

        val filters = source.filters
            .let { ContentFilterConverter.fromNetwork(it) }
            .associateBy { it.id.toString() }

        return PersonalFeed(
            template,
            restaurantCompilations,
            restaurants,
            marketingCampaigns,
            filters
        )
    }
}
