/*
 * Runs the compilations and campaigns use cases against a BackendChain whose session is built from
 * signedInUser, so signing in and logging out only change that field. Each test signs in before it
 * runs and stops the chain after. Both lists are read through firstLoaded, which waits on the
 * paginator's states. Both use cases are told by noLocation that the location is unknown, so the
 * city comes from storage.
 */
package ru.evnovel.guestapp.usecase.compilation

import account.UserSession
import android.location.Location
import app.network.BackendChain
import app.pagination.PaginationState
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.app.Coordinates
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
import ru.evnovel.guestapp.business_logic.campaign.CampaignsListDataRepository
import ru.evnovel.guestapp.business_logic.compilation.CompilationsListDataRepository
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase

/** The compilations of the chosen city and the campaigns tab's list, paged from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryListsTest {

    private var signedInUser: String? = null
    /**
     * The lambda ignores its argument and gives the chain a session that reads signedInUser on
     * every call; isAuthorized follows that field, and logout clears it.
     */
    private val chain = BackendChain { _ ->
        object : UserSession {
            override val userId: String? get() = signedInUser
            override val hashedPhone: String? get() = null
            override fun isAuthorized() = signedInUser != null
            override fun logout(phone: String?) { signedInUser = null }
        }
    }

    private val moscow = City(1, "Москва", true, Coordinates(55.7558, 37.6173))
    private val petersburg = City(2, "Санкт-Петербург", true, Coordinates(59.9343, 30.3351))
    /**
     * Reports permissions as not granted and no last location, with city 1 and Moscow's centre as
     * the fallback coordinates.
     */
    private val noLocation = object : LocationRepository {
        override val locationState: LocationState = LocationState.PermissionsNotGranted(false)
        override val lastLocation: Single<Optional<Location>> = Single.just(Optional.empty())
        override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) = Unit
        override val cityId: Int = 1
        override val defaultCoordinates: Coordinates = moscow.center
    }

    @Before
    fun setUp() {
        chain.start()
        val phone = "+79990005566"
        // The id that signIn returns is what makes the session authorized for the requests that
        // follow.
        signedInUser = chain.signIn(phone)
    }

    @After
    fun tearDown() = chain.stop()

    /** The first state after the reload that is not the empty one the paginator starts with. */
    private fun <T> firstLoaded(states: TestObserver<PaginationState<T, Location>>): PaginationState<T, Location> {
        // Polls for up to ten seconds; a state counts as loaded once it has data, an error or the
        // end-of-list flag, so an empty final page still returns.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            states.values().firstOrNull { it.dataSize > 0 || it.error != null || it.isAllLoadedEnd }?.let { return it }
            // Waits up to 200 ms for one more state than already seen, then checks again; at the
            // deadline, every state seen goes into the failure message.
            states.awaitCount(states.values().size + 1, {}, 200)
        }
        throw AssertionError("no page; got ${states.values()}")
    }

    private fun compilationsOf(city: City): List<String> {
        // The city must be stored before the use case is built and subscribed, because the
        // compilations requested are those of the stored city.
        chain.storage.storage().setCurrentCity(city)
        val useCase = CompilationsListUseCase(
            CompilationsListDataRepository(chain.api, DataCache(), chain.session), chain.storage, noLocation
        )
        val states = useCase.networkObservable().test()
        try {
            val page = firstLoaded(states)
            assertEquals(null, page.error)
            return page.dataList.map { it.name }
        } finally {
            states.dispose()
            useCase.onDestroy()
        }
    }

    @Test
    fun compilationsAreTheChosenCitysOnes() {
        assertEquals(listOf("Кофе рядом с Кремлём", "Паста и вино"), compilationsOf(moscow))
        assertEquals(listOf("Завтраки на Невском"), compilationsOf(petersburg))
    }

    @Test
    fun campaignsTabListsTheRunningCampaignsWithoutDistanceWhenTheLocationIsUnknown() {
        chain.storage.storage().setCurrentCity(moscow)
        val useCase = CampaignsListUseCase(
            CampaignsListDataRepository(chain.api, chain.session), chain.storage, noLocation, chain.analytics
        )
        val states = useCase.subscribeToCampaignsObservable().test()
        try {
            val page = firstLoaded(states)
            assertEquals(null, page.error)
            val names = page.dataList.map { it.marketingCampaign.name }
            assertTrue(names.toString(), names.containsAll(listOf("Шестой кофе в подарок", "Двойные бонусы по будням")))
            // With no last location the campaigns carry no distance, and the use case reports
            // location as off.
            assertTrue(page.dataList.all { it.distance == null })
            assertTrue(!useCase.isLocationEnabled())
        } finally {
            states.dispose()
            useCase.clear()
        }
    }
}
