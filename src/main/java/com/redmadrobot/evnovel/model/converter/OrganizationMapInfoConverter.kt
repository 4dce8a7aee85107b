/*
 * Converts map-pin organization entries between network and app form, joining latitude and
 * longitude into Coordinates on the way in and splitting them on the way out.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfo

object OrganizationMapInfoConverter {
    fun fromNetwork(source: NWOrganizationMapInfo): OrganizationMapInfo {
        // Coordinates are read first, under the labels "lat" and "lon". Then id, name,
        // supportedFeatures and source go through getOrDie, while address and logoImageUrl may
        // stay null.
        val lat = source.latitude.getOrDie("lat")
        val lon = source.longitude.getOrDie("lon")
        return OrganizationMapInfo(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name"),
            address = source.address,
            logoImageUrl = source.logoImageUrl,
            coordinates = Coordinates(lat, lon),
            supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures"),
            source = source.source.getOrDie("source")
        )
    }

    fun toNetwork(source: OrganizationMapInfo): NWOrganizationMapInfo = NWOrganizationMapInfo(
        id = source.id,
        name = source.name,
        address = source.address,
        logoImageUrl = source.logoImageUrl,
        latitude = source.coordinates.lat,
        longitude = source.coordinates.lon,
        supportedFeatures = source.supportedFeatures,
        source = source.source
    )
}
