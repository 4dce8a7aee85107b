/*
 * Feed item that holds a title and a list of short places.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class NearbyPlacesListFeedItem(
    val title: String,
    val shortPlaces: List<ShortPlace>
): NotVerticalListFeedItem
