/*
 * Clears map places (which only completes or fails), fetches nearby organizations around a
 * coordinate pair with an amount parameter, and streams lists of map place items as an Observable
 * that may emit more than once.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MapPlacesApi {
    fun clearMapPlaces(): Completable
    fun getNearbyOrganizations(
        latitude: Double,
        longitude: Double,
        amount: Int
    ): Single<List<OrganizationInfo>>
    fun getOrganizationMapInfoData(): Observable<List<MapPlacesItem>>
}
