/*
 * Builds one marketing campaign item from a template entry by looking up its id in the personal
 * feed's campaign map. It returns null whenever the id or the campaign is absent.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Фабрика для создания фидов с маркетинговой кампанией.
 */
object MarketingCampaignFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = false
    override val feedItemType: String = "content_marketing_campaign"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Only the first id counts, and the rest are ignored. For example, ids [4, 8] with
        // campaign 4 missing give null, even if 8 exists.
        return feedTemplateItem.ids?.firstOrNull()?.let {
            personalFeed.marketingCampaigns[it]?.let { marketingCampaign ->
                MarketingCampaignFeedItem(marketingCampaign)
            }
        }
    }
}
