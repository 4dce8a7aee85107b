/*
 * Builds one compilation item from a template entry by looking up its id in the personal feed's
 * compilation map, and returns null when any step finds nothing.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CompilationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

/**
 * Фабрика для создания фидов с подборками.
 */
object CompilationFeedItemFactory : PersonalFeedItemsFactory() {

    override val isExclusive: Boolean = false
    override val feedItemType: String = "content_compilation"

    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        // Only the first id is used. Null or empty ids, or a first id with no matching
        // compilation, give null. For example, ids [7, 9] resolve 7 only, and 9 is ignored.
        return feedTemplateItem.ids?.firstOrNull()?.let {
            personalFeed.restaurantCompilations[it]?.let { compilation ->
                CompilationFeedItem(compilation)
            }
        }
    }
}
