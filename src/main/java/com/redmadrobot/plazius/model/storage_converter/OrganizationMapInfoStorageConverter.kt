/*
 * Maps an organization map entry between its database entity and its app model. Required fields
 * pass through getOrDie with a field label, while address and logo may be absent. Feature codes
 * are stored as one comma-joined string of enum names, and the data source as a single enum name;
 * enum valueOf throws on a name that does not match.
 */
package com.redmadrobot.plazius.model.storage_converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfo
import com.redmadrobot.evnovel.model.database.DBOrganizationMapInfoEntity
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode

object OrganizationMapInfoStorageConverter {

    fun fromDatabase(source: DBOrganizationMapInfo): OrganizationMapInfo {
        val latitude = source.latitude.getOrDie("lat").toDouble()
        val longitude = source.longitude.getOrDie("lon").toDouble()
        val id = source.id.getOrDie("id")
        val name = source.name.getOrDie("name")
        val address = source.address
        val logoImageUrl = source.logoImageUrl?.let {Url(it)}

        val coordinates = Coordinates(latitude, longitude)
        // Example: a stored "X,Y" gives [X, Y]; an empty string splits to [""], which the blank
        // filter drops, giving an empty list.
        val supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures")
                .split(",")
                .filter {it.isNotBlank()}
                .map {OrganizationFeatureCode.valueOf(it)}
        val dataSource = OrganizationDataSource.valueOf(source.source)

        return OrganizationMapInfo(id, name, address, logoImageUrl, coordinates, supportedFeatures, dataSource)
    }

    fun toDatabase(source: OrganizationMapInfo): DBOrganizationMapInfo = DBOrganizationMapInfoEntity().also { result ->
        result.id = source.id
        result.name = source.name
        result.address = source.address
        result.logoImageUrl = source.logoImageUrl?.value
        result.latitude = source.coordinates.lat
        result.longitude = source.coordinates.lon
        // An empty feature list joins to an empty string, which fromDatabase reads back as an
        // empty list.
        result.supportedFeatures = source.supportedFeatures.joinToString(",")
        result.source = source.source.name
    }
}
