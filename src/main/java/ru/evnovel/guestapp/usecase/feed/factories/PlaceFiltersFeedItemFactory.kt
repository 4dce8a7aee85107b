/*
 * Builds a titled filter list from a template entry by resolving each id in the personal feed's
 * content filter map, and yields null when nothing usable is found.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import app.rx2.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceFiltersFeedItem

/**
 * Фабрика для создания фидов с фильтрами.
 */
object PlaceFiltersFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = false
    override val feedItemType: String = "filter_restaurants"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Ids with no filter are dropped and order is kept. For example, ids [a, b] with only b
        // known give [filter b]. Null ids give null, and the list passes through nullIfEmpty
        // before ?.let.
        return feedTemplateItem.ids?.mapNotNull {
            personalFeed.contentFilters[it]
        }?.nullIfEmpty()?.let {
            // A missing title is turned into an empty string.
            PlaceFiltersFeedItem(feedTemplateItem.title.orEmpty(), it)
        }
    }
}
