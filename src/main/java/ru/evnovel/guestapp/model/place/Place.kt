/*
 * Holds everything known about one place: identity, location, tags keyed by Int, hours, contacts,
 * photos and links. Apart from ids, name, address, tags and coordinates, every field is nullable,
 * so readers must handle absence. isFavorite defaults to false when the constructor omits it.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Network

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.tag.PlaceTag

/**
 * A place always has idAfisha while idEvnovel may be null, so lookups by PlaceId must handle both
 * kinds.
 */
data class Place(
    val idAfisha: Long,
    val idEvnovel: String?,
    val name: String,
    val address: String,
    val tags: Map<Int, PlaceTag>,
    val coordinates: Coordinates,
    val workingHours: List<WorkingHours>?,
    val cityId: Long?,
    val rating: Double?,
    val isFavorite: Boolean = false,
    val verdict: String?,
    val network: Network?,
    val coverUrl: String?,
    val currency: CurrencyInfo?,
    val logoUrl: String?,
    val state: State?,
    val contacts: List<Contact>?,
    val description: String?,
    val photos: List<GalleryItem>?,
    val modified: Int?,
    val shareUrl: String?,
    val reservationUrl: String?
) {

    /**
     * Serialized as numeric string codes, not constant names; the codes skip from 2 to 10, so an
     * unlisted code has no matching constant here.
     */
    enum class State {

        @SerializedName("0")
        OPEN,

        @SerializedName("1")
        TEMPORARY_CLOSED,

        @SerializedName("2")
        CLOSED,

        @SerializedName("10")
        DELETED
    }
}
