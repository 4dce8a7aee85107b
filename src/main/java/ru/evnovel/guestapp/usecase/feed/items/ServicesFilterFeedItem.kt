/*
 * Feed item wrapping only a list of content filters, with no title, marked as not a vertical list.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.feed.ContentFilter

data class ServicesFilterFeedItem(
    val filters: List<ContentFilter>
) : NotVerticalListFeedItem
