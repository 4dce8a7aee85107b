/*
 * Gives single-element feed items a fixed vertical count of 1, so they need not override it.
 */
package ru.evnovel.guestapp.usecase.feed.items

/**
 * A feed item that is not a vertical list: it counts as one element.
 */
interface NotVerticalListFeedItem : PersonalFeedItem {
    override val verticalElementsCount: Int
        get() = 1
}
