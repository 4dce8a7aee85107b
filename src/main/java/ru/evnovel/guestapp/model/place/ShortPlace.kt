/*
 * Holds a serializable summary of a place for list display, with its tags keyed by integer id,
 * from which it derives metro text, a price rating and availability flags. It can also measure its
 * distance to the user. Extension functions turn it into a map LatLng and build it from a full
 * Place by copying the shared fields.
 */
package ru.evnovel.guestapp.model.place

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import java.io.Serializable

import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.toCostRateInt

import app.rx2.nullIfEmpty

/**
 * The availability flags below test specific tag keys: 100 for preorder, 3 for reservation, and
 * any key in PlaceTag.CHECK_IN_RANGE for check-in.
 */
data class ShortPlace(
        val idAfisha: Long,
        val idEvnovel: String?,
        val name: String,
        val address: String,
        val tags: Map<Int, PlaceTag>,
        val coordinates: Coordinates,
        val workingHours: List<WorkingHours>?,
        val cityId: Long?,
        val rating: Double?,
        val verdict: String?,
        val network: Network?,
        val coverUrl: String?,
        val logoUrl: String?,
        val currency: CurrencyInfo?,
        val isFavorite: Boolean = false,
        val reservationUrl: String?) : Serializable, DisplayableItem {

    /**
     * Wraps the place coordinates in a temporary Location, using the name as provider, so Android
     * can compute the distance in metres.
     */
    fun getDistanceTo(userLocation: Location): Float {
        val location = Location(name)
        location.latitude = coordinates.lat.toDouble()
        location.longitude = coordinates.lon.toDouble()
        return userLocation.distanceTo(location).toFloat()
    }

    /** Список доступных станций метро через запятую */
    val availableMetro: String?
        get() {
            // Joins the names of METRO tags with the default ", " separator. If nullIfEmpty
            // returns null, the safe call makes the whole result null.
            return tags.values.filter { it.type == PlaceTag.Type.METRO }
                    .nullIfEmpty()
                    ?.joinToString(transform = { it.name })
        }

    /** Первая станция метро */
    val firstMetro: String?
        get() {
            // Takes the first METRO tag in the map's iteration order, or null when there is none.
            return tags.values.firstOrNull { it.type == PlaceTag.Type.METRO }?.name
        }

    /**
     * Null when the place has no PRICE tag; otherwise it is the tag converted by toCostRateInt.
     */
    val priceRating: Int?
        get() {
            val priceTag = tags.values.firstOrNull { it.type == PlaceTag.Type.PRICE }
            return priceTag?.toCostRateInt()
        }

    /** Возвращает true, если для заведения доступен онлайн чекин */
    val isCheckInAvailable: Boolean
        get() = tags.isNotEmpty() && tags.keys.any { PlaceTag.CHECK_IN_RANGE.contains(it) }

    /** Возвращает true, если для заведения доступен предзаказ */
    val isPreorderAvailable: Boolean
        get() = tags[100] != null

    /** Возвращает true, если для заведения доступно бронирование */
    val isReservationAvailable: Boolean
        get() = tags[3] != null
}

/**
 * Uses the same coordinates as getDistanceTo.
 */
fun ShortPlace.toLatLon(): LatLng = LatLng(coordinates.lat.toDouble(), coordinates.lon.toDouble())

/**
 * Arguments are positional, so they must follow the constructor order. isFavorite is passed
 * explicitly, overriding the default false.
 */
fun Place.toShortPlace(): ShortPlace = ShortPlace(idAfisha, idEvnovel, name, address, tags, coordinates,
        workingHours, cityId, rating, verdict, network, coverUrl, logoUrl, currency, isFavorite, reservationUrl)
