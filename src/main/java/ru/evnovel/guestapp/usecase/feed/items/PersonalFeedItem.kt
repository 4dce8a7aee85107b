package ru.evnovel.guestapp.usecase.feed.items

/**
 * One block of the personal feed, built by a feed item factory from a template entry.
 * verticalElementsCount is what the block adds to the feed's element count in analytics.
 */
interface PersonalFeedItem {
    val verticalElementsCount: Int
}

/**
 * A block that is not a vertical list: it counts as one element.
 */
interface NotVerticalListFeedItem : PersonalFeedItem {
    override val verticalElementsCount: Int
        get() = 1
}
