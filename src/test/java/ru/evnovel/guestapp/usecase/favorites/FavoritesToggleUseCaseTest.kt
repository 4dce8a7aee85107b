/*
 * Checks FavoritesToggleUseCase with an in-memory favourites list and a cities repository that
 * holds Moscow alone. The repository object edits favorites directly. When failure is set, removal
 * returns that error instead, so a test picks the outcome before calling the use case. The result
 * is an Either whose Right holds a pair of the remaining places and the cities.
 */
package ru.evnovel.guestapp.usecase.favorites

import app.either.Either
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.plazius.model.app.Coordinates
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

/** Removing a place from the favourites gives the remaining favourites with the cities, or the error. */
class FavoritesToggleUseCaseTest {

    private val moscow = City(1, "Москва", true, Coordinates(55.75, 37.62))
    /**
     * Builds a place that differs from others only in its id and name; the assertions rely on two
     * calls with the same id comparing equal.
     */
    private fun place(id: Long) = ShortPlace(
        idAfisha = id, idEvnovel = null, name = "Место $id", address = "", tags = emptyMap(),
        coordinates = Coordinates(55.76, 37.61), workingHours = null, cityId = 1, rating = null,
        verdict = null, network = null, coverUrl = null, logoUrl = null, currency = null,
        reservationUrl = null
    )

    private val favorites = mutableListOf(place(1), place(2))
    private var failure: Throwable? = null
    private val repository = object : FavoritePlacesRepository {
        override fun getFavorites(lat: Double?, lng: Double?, cityId: Int?) = Single.just(favorites.toList())
        override fun loadFavorites(lat: Double?, lng: Double?, cityId: Int?) = Completable.complete()
        override fun addToFavorites(place: ShortPlace): Completable = Completable.fromAction { favorites.add(place) }
        // failure is read when removeFromFavorites is called, not on subscribe, so it must be set
        // before the use case calls it; the error path leaves the list untouched.
        override fun removeFromFavorites(id: Long): Single<List<ShortPlace>> = failure?.let { Single.error(it) }
            ?: Single.fromCallable { favorites.removeAll { it.idAfisha == id }; favorites.toList() }
        override fun isFavorite(id: Long) = favorites.any { it.idAfisha == id }
    }
    private val cities = object : CountriesWithCitiesRepository {
        override val allCities: Single<List<City>> = Single.just(listOf(moscow))
        override val countriesWithCities: Single<List<Country>> = Single.just(emptyList())
    }
    private val useCase = FavoritesToggleUseCase(repository, cities)

    @Test
    fun removedPlaceLeavesTheRestWithTheCities() {
        val result = useCase.removeFromFavorites(place(1)).blockingGet() as Either.Right
        // first is the favourites left after removal, and second is the list from allCities.
        assertEquals(listOf(place(2)), result.value.first)
        assertEquals(listOf(moscow), result.value.second)
    }

    @Test
    fun failedRemovalComesBackAsLeftNotAsError() {
        val error = IllegalStateException("нет сети")
        failure = error
        val result = useCase.removeFromFavorites(place(2)).blockingGet()
        assertTrue(result is Either.Left)
        // The same Throwable instance comes back inside Left instead of failing the Single, and
        // place 2 stays a favourite because removal never ran.
        assertSame(error, (result as Either.Left).value)
        assertTrue(repository.isFavorite(2))
    }
}
