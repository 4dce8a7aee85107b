/*
 * Defines the contract for turning one feed template entry into a feed item. A factory gets the
 * template entry, the user's personal feed and the app feed state, and returns a single item or
 * null.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Builds the feed block for the template entries of one type (feedItemType). An exclusive factory
 * builds at most one block per feed; null means the entry gives no block.
 */
abstract class PersonalFeedItemsFactory {
    abstract val feedItemType: String
    /**
     * Only declared here; whatever enforces the one-block limit reads this flag.
     */
    abstract val isExclusive: Boolean

    abstract fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem?
}
