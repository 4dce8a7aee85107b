/*
 * Lists places linked to abonements, gifts, networks, campaigns and coupons, each query taking an
 * id and coordinates and emitting a Single list of short places.
 */
package ru.evnovel.guestapp.repository.place

import com.redmadrobot.plazius.model.app.Coordinates
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace

interface NetworkCampaignPlacesRepository {

    fun getAbonementPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>>

    /**
     * The only lookup keyed by a Long id; the others take string ids.
     */
    fun getGiftPlaces(id: Long, coordinates: Coordinates): Single<List<ShortPlace>>

    fun getNetworkPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>>

    fun getCampaignPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>>

    fun getCouponPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>>

}
