/*
 * Maps a network place record into the app's Place model in one expression. Fields read through
 * getOrDie are unwrapped to non-null values, and the rest are copied as they arrive. Nested lists
 * and objects go to the tag, opening-hours, contact, gallery, network and currency converters, so
 * a change to any of those shapes reaches Place through here.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.OpeningHoursConverter
import com.redmadrobot.evnovel.model.converter.convertOrNull
import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWPlace
import ru.evnovel.guestapp.model.place.Place

object PlaceConverter {

    fun fromNetwork(source: NWPlace): Place = Place(
        idAfisha = source.idAfisha.getOrDie("place.afishaId").toLong(),
        idEvnovel = source.idEvnovel,
        name = source.name.getOrDie("place.name"),
        tags = source.tags?.convertOrNull { PlaceTagsConverter.fromNetwork(it) } ?: emptyMap(),
        address = source.address.getOrDie("place.address"),
        coordinates = Coordinates(
            lat = source.lat.getOrDie("place.lat").toDouble(),
            lon = source.lon.getOrDie("place.lon").toDouble()
        ),
        workingHours = source.openingHours?.map { OpeningHoursConverter.fromNetwork(it) },
        logoUrl = source.logoUrl,
        state = source.state,
        contacts = source.contacts?.map { ContactConverter.fromNetwork(it) },
        verdict = source.verdict,
        description = source.description,
        photos = source.photos?.map { GalleryItemConverter.fromNetwork(it) },
        modified = source.modified,
        shareUrl = source.shareUrl,
        network = source.network?.convertOrNull { NetworkConverter.fromNetwork(it) },
        cityId = source.cityId,
        rating = source.rating,
        coverUrl = source.coverUrl,
        currency = source.currency?.convertOrNull { CurrencyInfoConverter.fromNetwork(it) },
        reservationUrl = source.reservationURL
    )

}
