/*
 * Closed set of active search result kinds, so a when expression over them can cover every case
 * without an else branch.
 */
package ru.evnovel.guestapp.model.active_search

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

sealed class ActiveSearchResult {
    data class Title(val title: String) : ActiveSearchResult()
    data class Place(val place: ShortPlace) : ActiveSearchResult()
    data class Suggest(val text: String) : ActiveSearchResult()
    data class Tag(val tag: PlaceTag) : ActiveSearchResult()
    data class Stub(val text: String) : ActiveSearchResult()
    /**
     * A single shared instance, since it carries no data.
     */
    object Empty : ActiveSearchResult()
}
