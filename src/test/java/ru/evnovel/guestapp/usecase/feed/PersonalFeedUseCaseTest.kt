/*
 * Builds PersonalFeedUseCase from the same repositories the app uses, all on one BackendChain that
 * is signed in before each test and stopped after. noLocation reports the location as unavailable,
 * so the feed is requested for the city passed in the feed state. A single call to
 * checkLocationAndGetFeed fetches the template and resolves its blocks. The test then reads those
 * blocks from the ShowContent action.
 */
package ru.evnovel.guestapp.usecase.feed

import android.location.Location
import app.analytics.DurationTracker
import app.data.OrganizationsListDataRepository
import app.data.UserRepository
import app.network.BackendChain
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.network.UploadApiHolder
import io.reactivex.Single
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.data.CampaignRepository
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.business_logic.feed.FeedDataRepository
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.feed.items.CompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.UserInfoFeedItem

/** The home feed of the chosen city, from the backend's template through FeedDataRepository and the item factories. */
@RunWith(RobolectricTestRunner::class)
class PersonalFeedUseCaseTest {

    private val chain = BackendChain()
    private val moscow = City(1, "Москва", true, Coordinates(55.7558, 37.6173))
    /**
     * Permissions not granted and no last location, with city 1 and Moscow's centre as the
     * defaults.
     */
    private val noLocation = object : LocationRepository {
        override val locationState: LocationState = LocationState.PermissionsNotGranted(false)
        override val lastLocation: Single<Optional<Location>> = Single.just(Optional.empty())
        override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) = Unit
        override val cityId: Int = 1
        override val defaultCoordinates: Coordinates = moscow.center
    }

    @Before
    fun signIn() {
        chain.start()
        val phone = "+79990007902"
        chain.signIn(phone)
    }

    @After
    fun stop() = chain.stop()

    @Test
    fun theFeedOpensWithTheCityAndListsTheCitysPlacesAndCompilations() {
        val favorites = FavoritePlacesRepositoryImpl(DataCache(), chain.storage, chain.analytics, chain.api, chain.session)
        // UserRepository reaches uploads through an ApiHolder on the chain's binding and factory,
        // like the other APIs here.
        val useCase = PersonalFeedUseCase(
            FeedDataRepository(chain.api, favorites, chain.session),
            CampaignRepository(chain.api, chain.storage, chain.session),
            OrganizationsListDataRepository(chain.api, chain.session),
            chain.storage.storage(), noLocation, chain.resources,
            UserRepository(chain.api, UploadApiHolder(chain.binding, UploadApi::class.java, chain.apiFactory), chain.storage, chain.session, chain.resources),
            DurationTracker(chain.analytics), chain.analytics, chain.crashReporter
        )

        // NONE permission with the city given; any result other than ShowContent fails the cast,
        // so an error action fails the test here.
        val feed = (useCase.checkLocationAndGetFeed(AppFeedState(LocationPermissionType.NONE, true, moscow)).blockingGet() as FeedAction.ShowContent).feed

        // The feed must open with the user block naming the city.
        assertEquals(UserInfoFeedItem("Москва"), feed.first())
        val places = feed.filterIsInstance<PlacesListFeedItem>().single { it.title == "Все заведения" }
        // Compared as sets, so the order in which the backend returns places does not matter, only
        // which ones appear.
        assertEquals(setOf(1001L, 1002L, 1004L, 1005L), places.shortPlaces.map { it.idAfisha }.toSet())
        // The compilations are compared as a list, so both the names and their order must match.
        assertEquals(listOf("Кофе рядом с Кремлём", "Паста и вино"),
            feed.filterIsInstance<CompilationsListFeedItem>().single().shortCompilations.map { it.name })
    }
}
