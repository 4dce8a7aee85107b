/*
 * Bundles one personal feed: an optional template plus lists of compilations, places, campaigns
 * and filters, each possibly null.
 */
package ru.evnovel.guestapp.model.network.feed

import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.network.compilation.NWShortCompilation

data class NWPersonalFeed(
	val template: NWFeedTemplate?,
	val restaurantsCompilations: List<NWShortCompilation>?,
	val restaurants: List<NWShortPlace>?,
	val marketingCampaigns: List<NWMarketingCampaignWithPlace>?,
	val filters: List<NWContentFilter>?
)
