/*
 * Feed item holding a title and a list of content filters, marked as not a vertical list.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.feed.ContentFilter

data class PlaceFiltersFeedItem(
    val title: String,
    val filters: List<ContentFilter>
): NotVerticalListFeedItem
