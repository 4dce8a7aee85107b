/*
 * Builds a titled list item from all marketing campaigns referenced by a template entry, resolving
 * each id against the personal feed's campaign map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import app.rx2.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Фабрика для создания фидов со ссылками на маркетинговые кампании.
 */
object MarketingCampaignsListFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = false
    override val feedItemType: String = "content_marketing_campaigns"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Unknown ids are skipped while order is kept. For example, ids [5, 6] with only 6 known
        // give [campaign 6]. Null ids give null, and the resolved list goes through nullIfEmpty
        // before ?.let, so only a non-null result is wrapped.
        return feedTemplateItem.ids?.mapNotNull {
            personalFeed.marketingCampaigns[it]
        }?.nullIfEmpty()?.let {
            // A null title is replaced by an empty string.
            MarketingCampaignsListFeedItem(feedTemplateItem.title.orEmpty(), it)
        }
    }
}
