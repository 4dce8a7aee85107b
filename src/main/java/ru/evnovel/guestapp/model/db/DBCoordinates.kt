package ru.evnovel.guestapp.model.db

/**
 * Stored coordinates of a place: the coordinate_lat and coordinate_lon columns of its row.
 */
data class DBCoordinates(
    var lat: Double,
    var lon: Double
)
