/*
 * Bundles a feed template with the content it uses: restaurant compilations, places, marketing
 * campaigns and content filters, each held in a map keyed by a string.
 */
package ru.evnovel.guestapp.model.feed

import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace

data class PersonalFeed(
        val template: FeedTemplate,
        val restaurantCompilations: Map<String, ShortCompilation>,
        val restaurants: Map<String, ShortPlace>,
        val marketingCampaigns: Map<String, MarketingCampaignWithPlace>,
        val contentFilters: Map<String, ContentFilter>
)
