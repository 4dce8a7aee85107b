/*
 * Feed item that carries the single short place for a check-in entry.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class PlaceCheckInFeedItem(val shortPlace: ShortPlace) : NotVerticalListFeedItem
