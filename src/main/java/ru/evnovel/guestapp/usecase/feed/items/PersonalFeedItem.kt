/*
 * Declares the one value every feed item must report: its count of vertical elements.
 */
package ru.evnovel.guestapp.usecase.feed.items

/**
 * An item of the personal feed; the feed counts its length in vertical elements.
 */
interface PersonalFeedItem {
    val verticalElementsCount: Int
}
