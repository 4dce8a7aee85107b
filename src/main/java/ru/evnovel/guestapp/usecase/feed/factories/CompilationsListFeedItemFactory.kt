/*
 * Builds a titled list item from every compilation that a template entry references, resolving
 * each id against the personal feed's compilation map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import app.rx2.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Фабрика для создания фидов со ссылками на компиляции.
 */
object CompilationsListFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = false
    override val feedItemType: String = "content_compilations"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Ids with no compilation are dropped, and order follows the ids. For example, ids [1, 2,
        // 3] with only 2 known give a one-element list. A null ids list gives null. The resolved
        // list then passes through nullIfEmpty before ?.let, so only a non-null result becomes an
        // item.
        return feedTemplateItem.ids?.mapNotNull {
            personalFeed.restaurantCompilations[it]
        }?.nullIfEmpty()?.let {
            // A missing title becomes an empty string, so the item never gets a null title.
            CompilationsListFeedItem(feedTemplateItem.title.orEmpty(), it)
        }
    }
}
