/*
 * Latitude/longitude pair that can be serialized, with value equality and a factory that accepts
 * nullable parts.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class Coordinates(val lat: Double,
                       val lon: Double) : Serializable {

    /**
     * Compares by exact class first, so a subclass instance never equals a Coordinates, then
     * compares latitude and longitude.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Coordinates

        if (lat != other.lat) return false
        return lon == other.lon
    }

    override fun hashCode(): Int {
        // Combines both parts so that swapping lat and lon usually changes the hash.
        return lat.hashCode() * 31 + lon.hashCode()
    }

    companion object {
        /**
         * Returns null unless both values are present, e.g. of(55.7, null) gives null.
         */
        fun of(lat: Double?, lon: Double?): Coordinates? {
            if (lat != null && lon != null) {
                return Coordinates(lat, lon)
            }
            return null
        }
    }
}
