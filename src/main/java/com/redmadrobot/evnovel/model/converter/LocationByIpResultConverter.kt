/*
 * Gets the coordinates of a location looked up by IP. The result wrapper must hold its data, which
 * the NWLocation overload turns into a LocationByIP with latitude and longitude copied unchanged.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.LocationByIP
import com.redmadrobot.evnovel.model.network.NWLocation
import com.redmadrobot.evnovel.model.network.NWLocationByIpResult

object LocationByIpResultConverter {
    fun fromNetwork(source: NWLocationByIpResult): LocationByIP {
        return fromNetwork(source.data.getOrDie("location"))
    }

    fun fromNetwork(source: NWLocation): LocationByIP {
        return LocationByIP(
            latitude = source.latitude,
            longitude = source.longitude
        )
    }
}
