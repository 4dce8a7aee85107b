/*
 * Builds the compact ShortPlace model from network data, using the same tag, network, currency and
 * opening-hours converters as the full place conversion. The list overload maps each item through
 * the single-item overload.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.OpeningHoursConverter
import com.redmadrobot.evnovel.model.converter.convertOrNull
import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.place.ShortPlace

object ShortPlaceConverter {

    /**
     * A null list yields an empty list, so callers never receive null from this overload.
     */
    fun fromNetwork(list: List<NWShortPlace>?): List<ShortPlace> =
        list?.map { fromNetwork(it) }.orEmpty()

    fun fromNetwork(source: NWShortPlace): ShortPlace = ShortPlace(
        idAfisha = source.id.getOrDie("idAfisha").toLong(),
        idEvnovel = source.idpl,
        network = source.network?.convertOrNull { NetworkConverter.fromNetwork(it) },
        cityId = source.cityId,
        name = source.name.getOrDie("name"),
        rating = source.rating,
        coordinates = Coordinates(
            lat = source.lat.getOrDie("lat").toDouble(),
            lon = source.lon.getOrDie("lon").toDouble()
        ),
        address = source.address.getOrDie("address"),
        coverUrl = source.coverUrl,
        logoUrl = source.logoUrl,
        tags = source.tags?.convertOrNull { PlaceTagsConverter.fromNetwork(it) } ?: emptyMap(),
        currency = source.currency?.convertOrNull { CurrencyInfoConverter.fromNetwork(it) },
        verdict = source.verdict,
        workingHours = source.openingHours?.map { OpeningHoursConverter.fromNetwork(it) },
        reservationUrl = source.reservationUrl
    )

}
