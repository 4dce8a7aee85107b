/*
 * Converts network feed template items, one at a time or as a list.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.network.feed.NWFeedTemplateItem

object FeedTemplateItemConverter {

    /**
     * title and description pass through unchanged. A null ids collection becomes an empty list;
     * otherwise toList() builds a list from it.
     */
    fun fromNetwork(source: NWFeedTemplateItem): FeedTemplateItem =
        FeedTemplateItem(
            source.title,
            source.description,
            source.type.getOrDie("NWFeedTemplateItem.name"),
            source.ids?.toList() ?: emptyList()
        )

    /**
     * Returns null, not an empty list, for null input; FeedTemplateConverter substitutes the empty
     * list.
     */
    fun fromNetwork(source: List<NWFeedTemplateItem>?): List<FeedTemplateItem>? =
        source?.map { fromNetwork(it) }
}
