/*
 * Wraps a network feed template's items into a FeedTemplate, turning a null items list into an
 * empty one.
 */
package ru.evnovel.guestapp.model.converter.feed

import ru.evnovel.guestapp.model.feed.FeedTemplate
import ru.evnovel.guestapp.model.network.feed.NWFeedTemplate

object FeedTemplateConverter {
    fun fromNetwork(source: NWFeedTemplate): FeedTemplate {
        return FeedTemplate(FeedTemplateItemConverter.fromNetwork(source.items) ?: emptyList())
    }
}
