/*
 * Drives SearchUseCase through its update methods and reads results from its action stream, which
 * a TestObserver subscribes to in setUp. The BackendChain is given a factory returning an
 * anonymous UserSession backed by signedInUser, which is set from chain.signIn's result. Location
 * never yields a fix, and stored tags always read empty. Schedulers are not replaced here, so
 * answers arrive asynchronously, and nextList polls the recorded values until a finished list
 * appears or a deadline passes.
 */
package ru.evnovel.guestapp.usecase.search

import account.UserSession
import android.location.Location
import app.network.BackendChain
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.business_logic.main_search.PlaceTagDataRepository
import ru.evnovel.guestapp.business_logic.main_search.SearchDataRepository
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.platius.mobile.R

/** The search tab's query, tag filters and visible region against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchUseCaseTest {

    /**
     * Null means signed out. isAuthorized follows this field, and logout clears it.
     */
    private var signedInUser: String? = null
    /**
     * The factory's parameter is ignored; every call returns a session reading the same field.
     */
    private val chain = BackendChain { _ ->
        object : UserSession {
            override val userId: String? get() = signedInUser
            override val hashedPhone: String? get() = null
            override fun isAuthorized() = signedInUser != null
            override fun logout(phone: String?) { signedInUser = null }
        }
    }

    private val moscow = Coordinates(55.7558, 37.6173)
    /**
     * lastLocation is always empty, the default point is the Moscow coordinates above, and the
     * city id is fixed at 1.
     */
    private val noLocation = object : LocationRepository {
        override val locationState: LocationState = LocationState.PermissionsNotGranted(false)
        override val lastLocation: Single<Optional<Location>> = Single.just(Optional.empty())
        override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) = Unit
        override val cityId: Int = 1
        override val defaultCoordinates: Coordinates = moscow
    }
    /**
     * Reads always return empty lists and writes complete without storing anything, so no tags
     * persist between searches.
     */
    private val noStoredTags = object : PlaceTagStorage {
        override fun getPlaceTags(): Single<List<PlaceTag>> = Single.just(emptyList())
        override fun insertPlaceTags(tags: List<PlaceTag>) = Completable.complete()
        override fun getPlaceTagsGroups(): Single<List<PlaceTagGroup>> = Single.just(emptyList())
        override fun insertPlaceTagsGroups(ptg: List<PlaceTagGroup>) = Completable.complete()
    }

    private lateinit var useCase: SearchUseCase
    private lateinit var actions: TestObserver<SearchAction>

    @Before
    fun setUp() {
        chain.start()
        val phone = "+79990003344"
        signedInUser = chain.signIn(phone)
        useCase = SearchUseCase(
            PlaceTagDataRepository(chain.api, noStoredTags, chain.storage.storage()),
            SearchDataRepository(chain.api, chain.session),
            FavoritePlacesRepositoryImpl(DataCache(), chain.storage, chain.analytics, chain.api, chain.session),
            noLocation, chain.resources, chain.analytics, chain.crashReporter
        )
        // Subscribed before any update is made, so every action from the first one on is recorded.
        actions = useCase.searchActionObservable().test()
    }

    @After
    fun tearDown() {
        actions.dispose()
        chain.stop()
    }

    /** The map's visible region, a box from south-west to north-east. */
    private fun region(swLat: Double, swLon: Double, neLat: Double, neLon: Double): VisibleRegion {
        // The bounds come from the south-west and north-east corners given.
        val bounds = LatLngBounds(LatLng(swLat, swLon), LatLng(neLat, neLon))
        // VisibleRegion takes nearLeft, nearRight, farLeft, farRight, so the south edge is near
        // and the north edge is far. For example, region(55.75, 37.60, 55.77, 37.62) gives a
        // near-right corner of (55.75, 37.62).
        return VisibleRegion(LatLng(swLat, swLon), LatLng(swLat, neLon), LatLng(neLat, swLon), LatLng(neLat, neLon), bounds)
    }

    /** The list of the next search's answer (the loading list the stream starts with is skipped). */
    private fun nextList(): List<Any> {
        // Only values recorded after this point are considered, so an answer to an earlier update
        // is never taken for this one.
        val seen = actions.values().size
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // A list is complete when it does not contain the LoadingItem object, which is
            // compared by identity.
            val list = actions.values().drop(seen).filterIsInstance<SearchAction.ShowList>()
                .firstOrNull { items -> items.data.none { it === ru.evnovel.guestapp.model.common.LoadingItem } }
            if (list != null) return list.data
            // Waits up to 200 ms for one more value; the empty Runnable is the wait strategy. The
            // loop re-checks either way until the 10-second deadline.
            actions.awaitCount(actions.values().size + 1, {}, 200)
        }
        // The failure lists every recorded action to show what did arrive.
        throw AssertionError("no search answer; got ${actions.values()}")
    }

    /**
     * Only ShortPlace rows count, and a set ignores their order and any repeats.
     */
    private fun ids(list: List<Any>) = list.filterIsInstance<ShortPlace>().map { it.idAfisha }.toSet()

    @Test
    fun aNewTagSearchKeepsToTheVisibleRegionAndAQueryNarrowsIt() {
        // Italian cuisine: Олива на Пушкинской and Олива на Покровке; the box holds only the first
        useCase.updateSelectedTagsIds(setOf(17), isNewSearch = true)
        // Tags are set first, then the region; the answer is awaited only after both.
        useCase.updateCameraPosition(region(55.75, 37.60, 55.77, 37.62))
        assertEquals(setOf(1004L), ids(nextList()))

        // a wider box, then a text query within it
        useCase.updateCameraPosition(region(55.74, 37.59, 55.78, 37.66))
        // Widening the box while keeping the same tag adds 1005.
        assertEquals(setOf(1004L, 1005L), ids(nextList()))
        useCase.updateQuery("Покровке")
        // The query is applied within the current box and tags, leaving one place.
        assertEquals(setOf(1005L), ids(nextList()))
    }

    @Test
    fun noPlaceWithAllTheTagsGivesTheEmptySearchRow() {
        // Italian and cheap: no such place
        useCase.updateSelectedTagsIds(setOf(17, 8), isNewSearch = true)
        // The box is wide enough that the empty result comes from the tags, not the area.
        useCase.updateCameraPosition(region(55.70, 37.50, 55.80, 37.70))
        val list = nextList()
        // single() also asserts that the list holds exactly one row.
        val empty = list.single() as EmptyItem
        assertEquals(chain.app.getString(R.string.emptySearchTitle), empty.title)
        assertTrue(list.none { it is ShortPlace })
        // An empty result arrives as a list, not as an error on the stream.
        actions.assertNoErrors()
    }
}
