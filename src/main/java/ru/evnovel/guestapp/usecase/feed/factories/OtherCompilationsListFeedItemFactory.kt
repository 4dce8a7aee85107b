/*
 * Resolves a template entry's ids against the same compilation map as
 * CompilationsListFeedItemFactory, but wraps the result in a different item type and is marked
 * exclusive.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import app.rx2.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.OtherCompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Ссылка на все компиляции.
 */
object OtherCompilationsListFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = true
    override val feedItemType: String = "content_other_compilations"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Unresolved ids are skipped, so ids [2, 3] with only 3 present give one compilation. A
        // null ids list gives null, and nullIfEmpty runs before ?.let decides whether to build the
        // item.
        return feedTemplateItem.ids?.mapNotNull {
            personalFeed.restaurantCompilations[it]
        }?.nullIfEmpty()?.let {
            // A null title becomes an empty string.
            OtherCompilationsListFeedItem(feedTemplateItem.title.orEmpty(), it)
        }
    }
}
