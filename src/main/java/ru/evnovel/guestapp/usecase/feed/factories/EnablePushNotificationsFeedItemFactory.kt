/*
 * Decides whether the feed shows the push-notification prompt. It returns the shared
 * EnablePushNotificationsFeedItem object only while notifications are off in the app feed state.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.EnablePushNotificationsFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

object EnablePushNotificationsFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "service_push"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Once notifications are enabled this gives null. The template entry and personal feed
        // never affect the result.
        return EnablePushNotificationsFeedItem.takeIf {
            !appFeedState.isNotificationsEnabled
        }
    }
}
