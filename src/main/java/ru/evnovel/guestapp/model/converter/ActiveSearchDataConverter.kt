/*
 * Flattens a network active-search response into one result list, ordered as suggestions, then
 * tags, then places.
 */
package ru.evnovel.guestapp.model.converter

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.network.NWActiveSearchData
import timber.log.Timber

object ActiveSearchDataConverter {

    fun fromNetwork(source: NWActiveSearchData): List<ActiveSearchResult> {
        // A null suggestions, tags or organizations list becomes empty, so a response with none of
        // them yields an empty list.
        val suggestions: List<ActiveSearchResult> = source.suggestions?.map {
            ActiveSearchResult.Suggest(it)
        } ?: emptyList()

        // Tags that are missing or fail to convert are skipped
        val tags: List<ActiveSearchResult> = source.tags?.mapNotNull {
            it?.let { placeTag ->
                try {
                    val tag = PlaceTagsConverter.fromNetwork(placeTag)
                    ActiveSearchResult.Tag(tag)
                } catch (ce: XException.ConvertException) {
                    // Only ConvertException is caught; any other exception from the tag converter
                    // leaves fromNetwork.
                    Timber.d(ce)
                    null
                }
            }
        } ?: emptyList()

        // Unlike tags, place conversion is not wrapped in a catch, so an exception from any
        // organization stops the whole conversion.
        val places: List<ActiveSearchResult> = source.organizations?.map {
            ActiveSearchResult.Place(ShortPlaceConverter.fromNetwork(it))
        } ?: emptyList()

        // The spreads join the three lists in group order; for example, 2 suggestions, 1 tag and 3
        // places give six items with the tag at index 2.
        return listOf(
                *suggestions.toTypedArray(),
                *tags.toTypedArray(),
                *places.toTypedArray()
        )
    }
}
