/*
 * Turns a code check-in template entry into the single shared CheckInByCodeFeedItem object. No
 * input is read, so every matching entry yields the same non-null item.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CheckInByCodeFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Чекин по коду.
 */
object CheckInByCodeFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "flow_checkin_bycode"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem {
        // The item is an object rather than a new instance, so nothing about the entry reaches it.
        return CheckInByCodeFeedItem
    }
}
