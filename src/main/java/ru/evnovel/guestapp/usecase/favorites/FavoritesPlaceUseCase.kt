/*
 * Loads favorite places together with the full city list and wraps the outcome in an Either
 * instead of an error signal. The caller's location picks the favorites query: real coordinates
 * search by latitude and longitude, while the repository's default coordinates switch to a search
 * by city id. Single.zip waits for both sources and fails if either fails. That failure reaches
 * the second lambda, which turns it into a left value.
 */
package ru.evnovel.guestapp.usecase.favorites

import android.location.Location
import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.app.toCoordinates
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

class FavoritesPlaceUseCase(
    private val locationRepository: LocationRepository,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {

    private val favoritesPlaceAndCitiesZipper =
        BiFunction<List<ShortPlace>, List<City>, Pair<List<ShortPlace>, List<City>>> { t1, t2 ->
            Pair(
                t1,
                t2
            )
        }

    private fun getFavoritesList(location: Location) =
        if (location.toCoordinates() != locationRepository.defaultCoordinates) {
            favoritePlacesRepository.getFavorites(location.latitude, location.longitude)
        } else {
            favoritePlacesRepository.getFavorites(cityId = locationRepository.cityId)
        }

    fun getFavoritesPlacesWithCities(
        currentLocation: Location
    ): Single<Either<Throwable, Pair<List<ShortPlace>, List<City>>>> {
        val favoritesList = getFavoritesList(currentLocation)

        val places = countriesWithCitiesRepository.allCities

        val zippedPlacesFlow =
            Single.zip(
                favoritesList,
                places,
                favoritesPlaceAndCitiesZipper
            )

        return zippedPlacesFlow.mapSingleWithErrorReturn({
            Eithers.right(it)
        }, {
            Eithers.left(it)
        })
    }
}
