/*
 * Turns a feed template entry into a services filter item that holds the content filters its ids
 * select from the personal feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.ServicesFilterFeedItem
import app.rx2.nullIfEmpty

object ServicesFilterFeedItemFactory : PersonalFeedItemsFactory() {
    override val feedItemType: String = "filter_services"
    /**
     * Marked exclusive, like the user-info factory and unlike the restaurant list factory.
     */
    override val isExclusive: Boolean = true

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Ids with no matching filter are skipped; a null id list or a null from nullIfEmpty means
        // no item is built.
        val contentFilters = feedTemplateItem.ids
            ?.mapNotNull { id -> personalFeed.contentFilters[id] }
            ?.nullIfEmpty()
            ?: return null

        return ServicesFilterFeedItem(contentFilters)
    }
}
