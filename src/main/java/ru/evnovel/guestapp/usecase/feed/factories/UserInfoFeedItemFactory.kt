/*
 * Builds the user-info feed item from the name of the app's current city, ignoring the template
 * entry and the personal feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.UserInfoFeedItem

object UserInfoFeedItemFactory : PersonalFeedItemsFactory() {
    override val feedItemType: String = "user_info"
    override val isExclusive: Boolean = true

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Never returns null, so an item is produced on every call.
        return UserInfoFeedItem(appFeedState.city.name)
    }
}
