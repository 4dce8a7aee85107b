/*
 * Maps organization records between the network model and the app model, in a full form
 * (OrganizationInfo) and a short form (OrganizationInfoShort). Needed fields go through getOrDie
 * with a field label, optional ones are copied as they are, and nested values go to the matching
 * converters for opening hours, currency, social networks and detail info. The toNetwork direction
 * copies app values back field by field and splits Coordinates into latitude and longitude.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfoShort
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationInfoShort

object OrganizationInfoConverter {
    /**
     * Nullable lists fall back to emptyList(), so workingHours, formattedWorkingHours and
     * socialNetworks are never null here. Blank entries are dropped from formattedWorkingHours:
     * ["10:00-22:00", " "] becomes ["10:00-22:00"].
     */
    fun fromNetwork(source: NWOrganizationInfo): OrganizationInfo {
        // Latitude and longitude are read before any other field, under the labels "lat" and "lon"
        // rather than the network field names.
        val lat = source.latitude.getOrDie("lat")
        val lon = source.longitude.getOrDie("lon")
        // In each list lambda, it?.let yields null for a null element instead of passing it to the
        // nested converter. detailInfo likewise stays null when absent.
        return OrganizationInfo(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name"),
            description = source.description,
            logoImageUrl = source.logoImageUrl,
            promoImageUrl = source.promoImageUrl,
            address = source.address,
            coordinates = Coordinates(lat, lon),
            phone = source.phone,
            website = source.website,
            averageCheque = source.averageCheque,
            workingHours = source.openingHours?.mapNotNullConverting { it?.let { OpeningHoursConverter.fromNetwork(it) } }
                ?: emptyList(),
            organizationType = source.organizationType.getOrDie("organizationType"),
            images = source.images.getOrEmpty(),
            supportedFeatures = source.supportedFeatures.getOrDie("supportedFeatures"),
            distance = source.distance,
            networkId = source.networkId,
            currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency")),
            source = source.source.getOrDie("source"),
            detailInfo = source.detailInfo?.let { OrganizationDetailInfoConverter.fromNetwork(it) },
            formattedWorkingHours = source.formattedWorkingHours?.filterNot { it.isBlank() }
                ?: emptyList(),
            socialNetworks = source.socialNetworks?.mapNotNullConverting { it?.let { SocialNetworkConverter.fromNetwork(it) } }
                ?: emptyList()
        )
    }

    /**
     * Values are copied back without filtering, and the list lambdas again skip converting null
     * elements.
     */
    fun toNetwork(source: OrganizationInfo): NWOrganizationInfo = NWOrganizationInfo(
        id = source.id,
        name = source.name,
        description = source.description,
        logoImageUrl = source.logoImageUrl,
        promoImageUrl = source.promoImageUrl,
        address = source.address,
        latitude = source.coordinates.lat,
        longitude = source.coordinates.lon,
        phone = source.phone,
        website = source.website,
        averageCheque = source.averageCheque,
        openingHours = source.workingHours.mapNotNullConverting { it?.let { OpeningHoursConverter.toNetwork(it) } },
        organizationType = source.organizationType,
        images = source.images,
        supportedFeatures = source.supportedFeatures,
        source = source.source,
        distance = source.distance,
        networkId = source.networkId,
        currency = CurrencyInfoConverter.toNetwork(source.currency),
        formattedWorkingHours = source.formattedWorkingHours,
        socialNetworks = source.socialNetworks.mapNotNullConverting { it?.let { SocialNetworkConverter.toNetwork(it) } }
    )

    /**
     * Only id and name go through getOrDie; the network and address fields stay nullable as
     * received.
     */
    fun fromNetwork(source: NWOrganizationInfoShort): OrganizationInfoShort = OrganizationInfoShort(
        id = source.id.getOrDie("id"),
        name = source.name.getOrDie("name"),
        networkId = source.networkId,
        networkName = source.networkName,
        logoImageUrl = source.logoImageUrl,
        address = source.address
    )
}
