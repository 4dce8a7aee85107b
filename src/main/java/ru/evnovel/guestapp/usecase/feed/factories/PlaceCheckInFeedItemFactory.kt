/*
 * Builds a check-in item for one restaurant, taken from the personal feed's restaurant map by the
 * template entry's first id.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceCheckInFeedItem

object PlaceCheckInFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "flow_iam_here"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Further ids are ignored. Null or empty ids, or a first id missing from the map, give
        // null. For example, ids [3] with restaurant 3 absent give no item.
        return feedTemplateItem.ids?.firstOrNull()?.let {
            personalFeed.restaurants[it]?.let { restaurant ->
                PlaceCheckInFeedItem(restaurant)
            }
        }
    }
}
