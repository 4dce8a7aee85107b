/*
 * Declares the place screen's operations: a combined place and loyalty state stream, a standalone
 * loyalty stream, and a favorite toggle that yields one state.
 */
package ru.evnovel.guestapp.usecase.place

import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace

interface PlaceScreenUseCase {
    fun getPlaceData(placeId: PlaceId, clickSource: String, compilationId: String?): Observable<PlaceScreenState>
    fun getLoyaltyData(organizationId: String): Observable<LoyaltyState>
    fun toggleFavorite(place: ShortPlace): Single<PlaceFavoriteState>
}
