/*
 * Runs the business_logic repositories over the app's network chain against StubBackend: city
 * lists, place tags and search, promocode campaigns, and favourites. Sign-in is kept in
 * signedInUser, which the in-memory UserSession handed to BackendChain reads, so signIn must run
 * before any call that needs a user. Several tests stop the backend midway to check what a
 * repository still serves from memory or storage. The location test uses no network and runs on
 * proxies: a tracker that fails and permissions that are not granted.
 */
package ru.evnovel.guestapp.business_logic

import app.network.BackendChain
import account.UserSession
import app.location4.DEFAULT_COORDINATES
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import location2.PermissionProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.city_select.ChooseUserLocationDataRepository
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.business_logic.main_search.PlaceTagDataRepository
import ru.evnovel.guestapp.business_logic.main_search.SearchDataRepository
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.storage.DataCache
import stubs.backend.StubBackend

/** The repositories of business_logic on the app's network chain against the backend stand-in; the location one on a failing tracker. */
@RunWith(RobolectricTestRunner::class)
class BusinessLogicRepositoriesTest {

    /**
     * Set by signIn and cleared by logout; userId and isAuthorized are read from it on every call.
     */
    private var signedInUser: String? = null

    /**
     * The lambda ignores its argument and always hands the chain this in-memory session.
     */
    private val chain = BackendChain { _ ->
        object : UserSession {
            override val userId: String? get() = signedInUser
            override val hashedPhone: String? get() = null
            override fun isAuthorized() = signedInUser != null
            override fun logout(phone: String?) { signedInUser = null }
        }
    }
    private val storage = chain.storage
    private val session = chain.session
    private val analytics = chain.analytics

    private lateinit var api: ApiHolder<Api>

    @Before
    fun startBackend() {
        chain.start()
        // Read after start, so the repositories get the api of the running chain.
        api = chain.api
    }

    @After
    fun stopBackend() = chain.stop()

    private fun signIn() {
        val phone = "+79990001122"
        signedInUser = chain.signIn(phone)
    }

    /**
     * Searches near the given coordinates by tag 17, which the tag test expects to belong to the
     * "Кухня" group.
     */
    private fun searchItalian(strategy: SearchStrategy) = SearchDataRepository(api, session)
        .search(SearchRequestData(Coordinates(55.75, 37.62), setOf(17), null, null, null, null, "", null, strategy, 20))
        .blockingGet()

    @Test
    fun citiesAreFilteredPerCountryAndServedFromMemoryOnceLoaded() {
        val repository = ChooseUserLocationDataRepository(CountriesWithCitiesDataRepository(api, LocationMemoryCache()))

        // " каз" has a leading space and lower case yet finds "Казань", so the query is expected
        // to be trimmed and matched without regard to case.
        assertEquals(listOf("Казань"), repository.getCities(" каз", 1).blockingGet().map { it.name })
        // An empty query returns all three cities of country 1, and an unknown country gives an
        // empty list, not an error.
        assertEquals(3, repository.getCities("", 1).blockingGet().size)
        assertTrue(repository.getCities("", 99).blockingGet().isEmpty())

        // With the backend down, the countries still come back, from the LocationMemoryCache
        // filled by the getCities calls above.
        StubBackend.stop()
        assertEquals(listOf("Россия"), repository.countries.blockingGet().map { it.name })
    }

    @Test
    fun searchByTagAndTagGroupsFallingBackToTheStoredOnesWhenTheBackendIsDown() {
        signIn()
        // An in-memory tag storage: insertPlaceTagsGroups keeps the groups that getPlaceTagsGroups
        // returns later.
        val stored = object : PlaceTagStorage {
            var groups: List<PlaceTagGroup> = emptyList()
            override fun getPlaceTags(): Single<List<PlaceTag>> = Single.just(emptyList())
            override fun insertPlaceTags(tags: List<PlaceTag>) = Completable.complete()
            override fun getPlaceTagsGroups() = Single.fromCallable { groups }
            override fun insertPlaceTagsGroups(ptg: List<PlaceTagGroup>) = Completable.fromAction { groups = ptg }
        }
        val tags = PlaceTagDataRepository(api, stored, storage.storage())

        val groups = tags.placeTagGroups.blockingGet()
        assertTrue(groups.any { group -> group.name == "Кухня" && group.tags!!.any { it.id == 17 } })
        val (places, strategy) = searchItalian(SearchStrategy.regionOrLocation)
        assertEquals(setOf(1004L, 1005L), places.map { it.idAfisha }.toSet())
        // regionOrLocation is what was requested, and the answer reports that the location
        // strategy was used.
        assertEquals(SearchStrategy.location, strategy)

        StubBackend.stop()
        // assertSame requires the very list object kept in storage, so with the backend down the
        // groups come from that storage.
        assertSame(groups, tags.placeTagGroups.blockingGet())
    }

    @Test
    fun promocodeCampaignIsActivatedAndOnlyASuccessIsRemembered() {
        signIn()
        val repository = EnterPromocodeDataRepository(api, DataCache(), session)

        val campaigns = repository.getCampaignsByPromocode("OLIVA2026", "", "").blockingGet()
        assertEquals(listOf("camp-4"), campaigns.map { it.marketingCampaign.id })
        // assertSame means Success is expected to be a single shared object.
        assertSame(ActivateCampaignResult.Success, repository.savePromocodeCampaign("camp-4", "OLIVA2026", "").blockingGet())

        // The cast fails the test if the refused campaign comes back as anything but an Error.
        val refused = repository.savePromocodeCampaign("camp-1", "OLIVA2026", "").blockingGet() as ActivateCampaignResult.Error
        assertEquals("invalidCampaign", refused.resultCode)
        // Only camp-4 is remembered: the refused camp-1 is not added.
        assertEquals(setOf("camp-4"), repository.getActivatedCampaignIds())
    }

    @Test
    fun favouriteIsAddedListedFromTheBackendAndRemoved() {
        signIn()
        val repository = FavoritePlacesRepositoryImpl(DataCache(), storage, analytics, api, session)
        // Takes a real place from the search, since addToFavorites takes the whole place, not just
        // its id.
        val place = searchItalian(SearchStrategy.location).first.first { it.idAfisha == 1004L }

        repository.addToFavorites(place).blockingAwait()
        assertEquals(listOf(1004L), repository.getFavorites(55.75, 37.62, 1).blockingGet().map { it.idAfisha })
        assertTrue(repository.isFavorite(1004))

        // removeFromFavorites answers with the remaining favourites, which are empty once 1004 is
        // gone.
        assertTrue(repository.removeFromFavorites(1004).blockingGet().isEmpty())
        // The list is also expected with no coordinates and no page.
        assertTrue(repository.getFavorites(null, null, null).blockingGet().isEmpty())
    }

    @Test
    fun locationFallsBackToTheDefaultCityAndAnEmptyFixWithoutFailing() {
        val reported = mutableListOf<Throwable>()
        val reporter = object : CrashReporter {
            override fun logMessage(message: String) = Unit
            override fun recordException(throwable: Throwable) { reported += throwable }
            override fun setCustomKey(name: String, value: String) = Unit
        }
        // Only lastLocationObservable is answered, with an error; every other tracker method
        // returns null.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationTracker::class.java)) { _, m, _ ->
            if (m.name == "lastLocationObservable") Observable.error<Any>(IllegalStateException("no fix")) else null
        } as LocationTracker
        // Location permission is NONE, and any other permission call throws, so an unexpected call
        // fails the test.
        val permissions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionProvider::class.java)) { _, m, _ ->
            if (m.name == "getLocationPermissionType") LocationPermissionType.NONE else throw UnsupportedOperationException(m.name)
        } as PermissionProvider
        val repository = LocationDataRepository(tracker, permissions, storage.storage(), storage, reporter)

        // Without a fix the default coordinates are used, and exactly one throwable has been
        // reported by this point.
        assertEquals(DEFAULT_COORDINATES, repository.defaultCoordinates)
        assertEquals(1, reported.size)
        // lastLocation completes with an empty value instead of an error.
        assertFalse(repository.lastLocation.blockingGet().isPresent)
        assertEquals(LocationState.PermissionsNotGranted(false), repository.locationState)
    }
}
