/*
 * Feed item pairing a title with short place entries, whose vertical element count is the number
 * of places.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class PlacesListFeedItem(
    val title: String,
    val shortPlaces: List<ShortPlace>
) : PersonalFeedItem {

    /**
     * Computed on each read, so it follows shortPlaces; an empty list gives 0.
     */
    override val verticalElementsCount: Int
        get() = shortPlaces.size

}
