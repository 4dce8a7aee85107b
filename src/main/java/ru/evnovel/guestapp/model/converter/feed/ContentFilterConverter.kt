/*
 * Builds content filters from network data, with one overload for a single filter and one for a
 * nullable list.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.converter.nonEmptyOrDie
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.network.feed.NWContentFilter

object ContentFilterConverter {

    /**
     * iconUrl and count pass through unchecked, and tags go through nonEmptyOrDie with its field
     * label. The id is converted with toLong().
     */
    fun fromNetwork(source: NWContentFilter): ContentFilter =
        ContentFilter(
            source.id.getOrDie("NWContentFilter.id").toLong(),
            source.title.getOrDie("NWContentFilter.title"),
            source.iconUrl,
            source.count,
            source.tags.nonEmptyOrDie("NWContentFilter.tags")
        )

    /**
     * A null list maps to an empty one. Elements are non-null by type, so none are filtered.
     */
    fun fromNetwork(source: List<NWContentFilter>?): List<ContentFilter> =
        source.orEmpty().map { fromNetwork(it) }
}
