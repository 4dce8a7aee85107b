/*
 * Builds the states of the favourites screen from Rx streams. loadFavorites reads the last known
 * location and stores it. It then fetches favourite places together with all cities and emits
 * Loading, followed by Empty, Places or Error. removeFromFavorites runs the removal on the
 * computation scheduler and passes its result through the same two mappers. The shared location
 * field starts at the repository's default coordinates and drives the ordering of cities, the
 * ordering of places and the zoom choice in getTargetCoordinates. Those results therefore depend
 * on whether loadFavorites has already stored a real location.
 */
package ru.evnovel.guestapp.usecase.favorites

import android.location.Location
import app.analytics.AnalyticsTracker
import milalia.usecase.RxDisposableHolder
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import app.resources2.ResourceManager
import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.utils.getErrorMessage
import app.rx2.mapEither
import timber.log.Timber

/**
 * Реализация [FavoritesScreenUseCase]
 */
internal class FavoritesScreenUseCaseImpl(
        private val favoritesPlaceUseCase: FavoritesPlaceUseCase,
        private val favoriteToggleUseCase: FavoritesToggleUseCase,
        private val locationRepository: LocationRepository,
        private val resourceManager: ResourceManager,
        private val analytics: AnalyticsTracker,
        private val crashReporter: CrashReporter
) : RxDisposableHolder(), FavoritesScreenUseCase {

    companion object {
        const val TAG = "FavoritesScreenUseCaseImpl"

        /**
         * Threshold for getTargetCoordinates: the user's own coordinates are added to the zoom
         * only for places whose getDistanceTo result is below this value.
         */
        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }

    /**
     * Written inside the loadFavorites chain and read by the comparators and getTargetCoordinates.
     * Volatile makes the latest write visible across threads.
     */
    @Volatile
    private var location: Location = locationRepository.defaultCoordinates.toLocation()

    /**
     * Logs the throwable under TAG, then wraps the message produced by getErrorMessage in an Error
     * state.
     */
    private val errorMapper: (Throwable) -> FavoritePlacesState.Error = {
        Timber.tag(TAG).d(it)
        val errorString = it.getErrorMessage(
                resourceManager = resourceManager,
                crashReporter = crashReporter,
                tag = TAG
        )
        FavoritePlacesState.Error(errorString)
    }

    /**
     * Gives Empty whenever there are no places, even if cities arrived. Otherwise rawPlaces keeps
     * the list in its incoming order next to the grouped map.
     */
    private val placeFavoritesStateMapper: (Pair<List<ShortPlace>, List<City>>) -> FavoritePlacesState = { placesWithCities ->
        val places = placesWithCities.first
        val cities = placesWithCities.second

        if (places.isEmpty()) {
            FavoritePlacesState.Empty
        } else {
            val groupedPlaces = groupedPlacesByCities(places, cities)

            FavoritePlacesState.Places(
                    places = groupedPlaces,
                    rawPlaces = places
            )
        }
    }

    private fun groupedPlacesByCities(
            places: List<ShortPlace>,
            allCities: List<City>
    ): Map<City?, List<ShortPlace>> {
        // Places whose cityId matches no City id end up under the null key. The TreeMap orders
        // keys by citiesSorter, and mapValues builds a LinkedHashMap that keeps that order.
        return places
                // Группировка по городам, отсортированным по удалённости
                .groupByTo(TreeMap<City?, MutableList<ShortPlace>>(citiesSorter)) { place ->
                    allCities.find { it.id.toLong() == place.cityId }
                }
                // Сортировка для мест в городе
                .mapValues { entry ->
                    entry.value.sortedWith { place1, place2 ->
                        place1.coordinates.toLocation().distanceTo(location).compareTo(
                                place2.coordinates.toLocation().distanceTo(location)
                        )
                    }
                }
    }

    /**
     * Orders cities by distance from location. A null city or a city without a centre counts as
     * Float.MAX_VALUE, so it sorts last. For example, 1500.7 and 3000.2 give (1500.7 -
     * 3000.2).toInt() = -1499, so the first city comes first.
     */
    private val citiesSorter: Comparator<City?> = Comparator { city1, city2 ->
        val distance1 = city1?.center?.let { it.toLocation().distanceTo(location) } ?: Float.MAX_VALUE
        val distance2 = city2?.center?.let { it.toLocation().distanceTo(location) } ?: Float.MAX_VALUE

        (distance1 - distance2).toInt()
    }

    override fun getTargetCoordinates(place: ShortPlace): List<Coordinates> {
        // The stored location is used only when it differs from the default coordinates, meaning a
        // real fix was stored, and the place is near enough. A place 1500 away yields [user,
        // place]; one 2500 away yields [place].
        val zoomDistanceLocation = location
                .takeIf {
                    it.toCoordinates() != locationRepository.defaultCoordinates
                            && place.getDistanceTo(it) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION
                }

        return listOfNotNull(
                // Сначала пробуем зумить по координатам пользователя, если место ближе 2000 м от них
                zoomDistanceLocation?.toCoordinates(),
                // Альтернатива - зум на само место
                place.coordinates
        )
    }

    /**
     * An empty location result keeps the previously stored location. The delay holds back only the
     * fetched result, while Loading is emitted immediately on subscription.
     */
    override fun loadFavorites(delay: Long): Observable<FavoritePlacesState> =
            locationRepository.lastLocation
                    .flatMapObservable { locationOpt ->
                        locationOpt.toNullable()?.let {
                            location = it
                        }

                        favoritesPlaceUseCase.getFavoritesPlacesWithCities(location)
                                .delay(delay, TimeUnit.MILLISECONDS)
                                .mapEither(
                                        onSuccess = placeFavoritesStateMapper,
                                        onError = errorMapper
                                )
                                .toObservable()
                                .startWith(FavoritePlacesState.Loading)
                    }

    /**
     * Sends the afisha ids of the shown places and their count as one analytics event.
     */
    override fun logFavoritesScreenShowEvent(favouriteList: List<ShortPlace>) {
        analytics.logEvent(
                Events.onFavoritesScreenShow(
                        favouriteList.map { it.idAfisha },
                        favouriteList.size
                )
        )
    }

    /**
     * Unlike loadFavorites, this emits no Loading state, only the single final state.
     */
    override fun removeFromFavorites(place: ShortPlace): Single<FavoritePlacesState> =
            favoriteToggleUseCase.removeFromFavorites(place)
                    .subscribeOn(Schedulers.computation())
                    .mapEither(
                            onSuccess = placeFavoritesStateMapper,
                            onError = errorMapper
                    )

    /**
     * Releases the subscriptions held through RxDisposableHolder.
     */
    fun onDestroy() = dispose()
}
