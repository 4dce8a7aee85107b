package ru.evnovel.guestapp.model.db

import ru.evnovel.guestapp.model.place.WorkingHours

/**
 * Only idAfisha, name, address, coordinates and isFavorites are non-null; idEvnovel may be absent.
 * Tags are keyed by Int, so two tags sharing a key keep only the last one put.
 */
data class DBShortPlace (
    var idAfisha: Long,
    var idEvnovel: String?,
    var name: String,
    var address: String,
    var cityId: Long?,
    var coverUrl: String?,
    var logoUrl: String?,
    var tags: MutableMap<Int, DBPlaceTag>,
    var rating: Double?,
    var verdict: String?,
    var workingHours: List<WorkingHours>?,
    var isFavorites: Boolean,
    val reservationUrl: String?,
    var network: DBNetwork?,
    var currency: DBCurrencyInfo?,
    var coordinates: DBCoordinates
)
