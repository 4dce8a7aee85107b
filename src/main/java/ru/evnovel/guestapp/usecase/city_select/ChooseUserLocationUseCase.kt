/*
 * Manages the guest app's choice of a current city, either picked from repository lists or
 * detected from the device location. Detection reads the last known location, loads every
 * country's cities and picks the nearest city within 50 km. A detected city is saved to persistent
 * storage only when autoSave is true. checkSelectedCityLocation reuses detection without saving
 * and compares the result with the stored current and predicted city ids. Every Single either maps
 * failures into result actions or (in checkSelectedCityLocation's map step) has none to map, so
 * subscribers get outcomes as values.
 */
package ru.evnovel.guestapp.usecase.city_select

import android.location.Location
import milalia.usecase.RxDisposableHolder
import app.either.Either
import app.either.left
import app.either.right
import app.rx2.mapSingleWithErrorReturn
import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Single
import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.LocationRepository
import logging.Logger
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ChooseUserLocationUseCase(
        private val repository: ChooseUserLocationRepository,
        private val locationRepository: LocationRepository,
        private val storage: PersistentStorage
) : RxDisposableHolder() {

    /**
     * Not cached: every read asks the location repository for its current state.
     */
    val userLocationState: LocationState
        get() = locationRepository.locationState

    fun saveSelectedCity(city: City) = storage.storage().setCurrentCity(city)

    fun savePredictedCityId(cityId: Int?) {
        storage.storage().setPredictedCityId(cityId)
    }

    fun setNeverAskAgainLocationPermission() {
        locationRepository.setNeverAskAgainLocationPermission()
    }

    fun getCities(cityName: String? = null, type: Int): Single<Either<CitySearchErrorAction, CitySearchAction>> {
        // A null name becomes an empty string before the query; repository errors become a Left
        // carrying ShowError rather than an error signal.
        return repository.getCities(cityName ?: "", type).mapSingleWithErrorReturn(
                { cities -> right(processCitiesResult(cities)) },
                { throwable -> left(handleCitySearchError(throwable)) }
        )
    }

    fun getCountries(): Single<Either<CountrySearchErrorAction, CountrySearchAction>> {
        return repository.countries.mapSingleWithErrorReturn(
                { countries -> right(processCountriesResult(countries)) },
                { throwable -> left(handleCountrySearchError(throwable)) }
        )
    }

    fun detectNearestCity(autoSave: Boolean = true): Single<CityDetectAction> {
        // The location read runs on the io scheduler and is given 15 seconds. A timeout and an
        // empty Optional both end as ErrorFetchLocationTimeout. ApiException and other errors get
        // their own actions in onErrorReturn.
        return locationRepository.lastLocation
                .subscribeOn(Schedulers.io())
                .timeout(FETCH_LOCATION_TIMEOUT_SEC, TimeUnit.SECONDS, Single.error(TimeoutException()))
                .flatMap { location: Optional<Location> ->
                    location.toNullable()?.let { findCityForLocation(it, autoSave) }
                            ?: Single.just(CityDetectAction.ErrorFetchLocationTimeout)
                }.onErrorReturn { throwable ->
                    when (throwable) {
                        is TimeoutException -> CityDetectAction.ErrorFetchLocationTimeout
                        is ApiException -> CityDetectAction.ErrorFetchLocationApi(throwable)
                        else -> CityDetectAction.ErrorFetchingLocation(throwable)
                    }
                }
    }

    // Offers the detected city when it differs from the saved one, the user is far from the
    // saved city's center and that city has not been offered before.
    fun checkSelectedCityLocation(): Single<PredictedCityDetectAction> {
        // Passes false so a background check never overwrites the city the user chose. Without
        // enabled location no location read is made at all.
        val currentCityLocationCheck = if (locationRepository.locationState == LocationState.LocationEnabled) {
            detectNearestCity(false)
        } else {
            Single.just(CityDetectAction.CityNotFound)
        }

        return currentCityLocationCheck.map { detectCityAction ->
            if (detectCityAction is CityDetectAction.CityFound) {
                val predictedCity = detectCityAction.city
                val currentCity = storage.storage().getCurrentCity()
                if (currentCity != null) {
                    // Distances are in metres and the test is inclusive. For example, a saved city
                    // whose center is 60 km away passes, while one 40 km away does not.
                    if (predictedCity.id != currentCity.id &&
                            currentCity.center.toLocation().distanceTo(detectCityAction.currentLocation)
                                    >= MIN_DISTANCE_TO_CENTER) {

                        val predictedCityId = predictedCity.id
                        // Within this class only savePredictedCityId writes this id, so a city
                        // keeps being offered until that method stores its id.
                        val isPredictedCityEqualsPreviouslyFound = predictedCityId == storage.storage().getPredictedCityId()
                        if (!isPredictedCityEqualsPreviouslyFound) {
                            Logger.tag(TAG).log("CityFound. currentCity - $currentCity, predictedCity - $predictedCity")
                            return@map PredictedCityDetectAction.CityFound(currentCity, predictedCity)
                        }
                    }
                }
            }

            PredictedCityDetectAction.CityNotFound
        }
    }

    private fun handleCountrySearchError(throwable: Throwable): CountrySearchErrorAction.ShowError {
        // A throwable with no message gives an empty string.
        return CountrySearchErrorAction.ShowError(throwable.message ?: "")
    }

    private fun handleCitySearchError(throwable: Throwable): CitySearchErrorAction.ShowError {
        return CitySearchErrorAction.ShowError(throwable.message ?: "")
    }

    private fun processCountriesResult(countries: List<Country>): CountrySearchAction {
        return if (countries.isEmpty()) {
            CountrySearchAction.ShowEmptyResult
        } else {
            CountrySearchAction.ShowCountries(countries)
        }
    }

    private fun processCitiesResult(cities: List<City>): CitySearchAction {
        return if (cities.isEmpty()) {
            CitySearchAction.ShowEmptyResult
        } else {
            CitySearchAction.ShowCities(cities)
        }
    }

    private fun findCityForLocation(userLocation: Location, autoSave: Boolean): Single<CityDetectAction> {
        // Any failure loading countries or computing distances becomes ErrorFetchingNearestCity
        // instead of an error.
        return getAllCities()
                .map { cities ->
                    val nearestCity = findCityInRadius(cities, userLocation)
                    if (nearestCity != null) {
                        if (autoSave) {
                            saveSelectedCity(nearestCity)
                        }
                        CityDetectAction.CityFound(nearestCity, userLocation)
                    } else {
                        CityDetectAction.CityNotFound
                    }
                }.onErrorResumeNext(Single.just(CityDetectAction.ErrorFetchingNearestCity))
    }

    private fun getAllCities(): Single<List<City>> {
        // Flattens every country's city list into one list, so cities from all countries are
        // searched together.
        return repository.countries
                .map { countries ->
                    countries.flatMap { it.cities }
                }
    }

    // Nearest city whose center lies within MIN_DISTANCE_TO_CENTER of the user, or null.
    private fun findCityInRadius(
            cities: List<City>,
            userLocation: Location
    ): City? {
        // With cities at 10 km and 30 km the 10 km one wins. A city exactly 50 000 m away is
        // excluded, matching the inclusive bound in checkSelectedCityLocation. On ties minByOrNull
        // keeps the earlier city, and an empty list gives null.
        return cities.asSequence()
                .map { city ->
                    val distance = userLocation.distanceTo(city.center.toLocation())
                    city to distance
                }
                .filter { (_, distance) -> distance < MIN_DISTANCE_TO_CENTER }
                .minByOrNull { (_, distance) -> distance }
                ?.first
    }

    private companion object {
        private const val TAG = "ChooseUserLocationUseCase"
        /**
         * In metres, because Location.distanceTo returns metres. It is used both as the search
         * radius and as the minimum distance from the saved city.
         */
        const val MIN_DISTANCE_TO_CENTER = 50000 // 50  km
        const val FETCH_LOCATION_TIMEOUT_SEC = 15L // 15 seconds
    }

}
