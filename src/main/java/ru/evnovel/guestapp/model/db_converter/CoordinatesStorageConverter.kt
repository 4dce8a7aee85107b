/*
 * Copies a place's latitude and longitude between the app model and its database row type, in both
 * directions, without changing either value.
 */
package ru.evnovel.guestapp.model.db_converter

import com.redmadrobot.plazius.model.app.Coordinates

import ru.evnovel.guestapp.model.db.DBCoordinates

object CoordinatesStorageConverter {
    fun fromDatabase(source: DBCoordinates): Coordinates {
        return Coordinates(
            lat = source.lat,
            lon = source.lon,
        )
    }

    fun toDatabase(source: Coordinates): DBCoordinates {
        return DBCoordinates(
            lat = source.lat,
            lon = source.lon
        )
    }
}
