/*
 * Decides whether the feed shows the geolocation prompt by checking the location permission in the
 * app feed state. It returns the shared EnableGeolocationFeedItem object or null, and ignores the
 * template entry and personal feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.model.app.LocationPermissionType
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.EnableGeolocationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

object EnableGeolocationFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "service_geo"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Any permission level other than ALL, including a partial one, still shows the prompt.
        // Only ALL hides it.
        return EnableGeolocationFeedItem.takeIf {
            appFeedState.locationPermissionType != LocationPermissionType.ALL
        }
    }
}
