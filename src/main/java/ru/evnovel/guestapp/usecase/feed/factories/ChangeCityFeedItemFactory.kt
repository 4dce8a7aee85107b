/*
 * Turns a city-change template entry into one item that carries the current city from the app feed
 * state. It never returns null and does not read the template entry or the personal feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.ChangeCityFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Ссылка на смену города.
 */
object ChangeCityFeedItemFactory : PersonalFeedItemsFactory() {

    /**
     * Marked exclusive, unlike the compilation and marketing content factories, which set this to
     * false.
     */
    override val isExclusive: Boolean = true
    override val feedItemType: String = "flow_select_city"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem {
        return ChangeCityFeedItem(appFeedState.city)
    }
}
