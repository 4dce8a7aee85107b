/*
 * Builds a titled list of nearby restaurants from a template entry's ids, resolved against the
 * personal feed's restaurant map. Unlike the compilation list, this factory is marked exclusive.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import app.rx2.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.NearbyPlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Ссылки на ближайшие заведения.
 */
object NearbyPlacesListFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "content_nearby_restaurants"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Ids missing from the restaurant map are dropped. For example, ids [10, 11, 12] with 11
        // unknown give two restaurants. Null ids give null, and the list passes through
        // nullIfEmpty before an item is built.
        return feedTemplateItem.ids?.mapNotNull {
            personalFeed.restaurants[it]
        }?.nullIfEmpty()?.let {
            // The template title is kept as-is, or becomes empty if it is null.
            NearbyPlacesListFeedItem(feedTemplateItem.title.orEmpty(), it)
        }
    }
}
