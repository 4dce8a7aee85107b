/*
 * Turns a feed template entry into a titled restaurant list item by looking up each template id in
 * the personal feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem
import app.rx2.nullIfEmpty

object PlacesListFeedItemFactory : PersonalFeedItemsFactory() {
    override val feedItemType: String = "content_restaurants"
    /**
     * Marked non-exclusive, unlike the services filter and user-info factories.
     */
    override val isExclusive: Boolean = false

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Ids with no match in the map are dropped, so ids [1, 2, 3] with only 2 known yield one
        // restaurant; a null id list or a null from nullIfEmpty makes the factory return null.
        val restaurants = feedTemplateItem.ids
            ?.mapNotNull { id -> personalFeed.restaurants[id] }
            ?.nullIfEmpty()
            ?: return null

        // A missing title becomes an empty string.
        return PlacesListFeedItem(feedTemplateItem.title.orEmpty(), restaurants)
    }
}
