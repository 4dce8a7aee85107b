/*
 * Removes a favourite by its afisha id and, through Single.zip, loads all cities alongside it,
 * pairing the returned places with those cities. A failure of either source is turned into a left
 * Either instead of an error signal. The caller can then map success and failure with mapEither,
 * as FavoritesScreenUseCaseImpl does.
 */
package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import app.either.Either
import app.either.Eithers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import app.rx2.mapSingleWithErrorReturn

/**
 * Usecase по удалению мест из избранного
 */
class FavoritesToggleUseCase(
        private val favoritesRepository: FavoritePlacesRepository,
        private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {

    /**
     * Only packs both results into a Pair, which is the input shape placeFavoritesStateMapper
     * expects.
     */
    private val favoritesPlaceAndCitiesZipper = BiFunction<List<ShortPlace>, List<City>, Pair<List<ShortPlace>, List<City>>> { places, cities -> places to cities }

    /**
     * Удаляет место из избранного и возвращает оставшиеся избранные места вместе со всеми городами
     */
    fun removeFromFavorites(place: ShortPlace): Single<Either<Throwable, Pair<List<ShortPlace>, List<City>>>> =
            Single.zip(
                    favoritesRepository.removeFromFavorites(place.idAfisha),
                    countriesWithCitiesRepository.allCities,
                    favoritesPlaceAndCitiesZipper
            ).mapSingleWithErrorReturn(onSuccess = { Eithers.right(it) }, onError = { Eithers.left(it) })
}
