/*
 * Combines a place with its city: getPlaceData runs the place lookup and the full city list
 * together through Single.zip, placeDataZipper picks the matching city, and a failure of either
 * source becomes a left value.
 */
package ru.evnovel.guestapp.usecase.place

import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import com.redmadrobot.evnovel.model.app.city_selection.City
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository

public class PlaceDataUseCase(
    private val placeRepository: PlaceRepository,
    private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {

    /**
     * Matches by numeric id, so cityId 12 selects the city with id 12; a null cityId or no match
     * leaves the city null.
     */
    private val placeDataZipper: (Place, List<City>) -> PlaceWithCity = { place, citiesList ->
        PlaceWithCity(place, citiesList.firstOrNull { it.id == place.cityId?.toInt() })
    }

    public fun getPlaceData(placeId: PlaceId): Single<Either<Throwable, PlaceWithCity>> =
        Single.zip(
            placeRepository.getPlace(placeId),
            countriesWithCitiesRepository.allCities,
            placeDataZipper
        ).mapSingleWithErrorReturn(
            onSuccess = { Eithers.right(it) },
            onError = { Eithers.left(it) }
        )
}
