/*
 * Builds PlacesUseCase on NetworkCampaignPlacesDataRepository, which takes the chain's main API
 * plus the coupon, season ticket and gift APIs through ApiHolder, all sharing the chain's binding
 * and session. A new guest is signed in before the test. The main-thread scheduler runs on the
 * trampoline so results arrive on the test thread, and it is reset after. noLocation reports the
 * location as unavailable.
 */
package ru.evnovel.guestapp.usecase.place.map

import android.location.Location
import app.network.BackendChain
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.business_logic.place.NetworkCampaignPlacesDataRepository
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.storage.DataCache

/**
 * "Where the campaign runs": the places list of a marketing campaign, as the campaign screen opens
 * it (Router.getMarketingCampaignPlacesIntent → PlacesListMapPresenter), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlacesUseCaseTest {

    private val chain = BackendChain()
    /**
     * No granted permission and no last location; city 1 with Moscow's centre as the fallback.
     */
    private val noLocation = object : LocationRepository {
        override val locationState: LocationState = LocationState.PermissionsNotGranted(false)
        override val lastLocation: Single<Optional<Location>> = Single.just(Optional.empty())
        override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) = Unit
        override val cityId: Int = 1
        override val defaultCoordinates: Coordinates = Coordinates(55.7558, 37.6173)
    }

    @Before
    fun signIn() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        val phone = "+79990007901"
        chain.signIn(phone)
    }

    @After
    fun stop() {
        chain.stop()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aCampaignsPlacesComeBestRatedFirstAndAnUnknownCampaignAsAnError() {
        val repository = NetworkCampaignPlacesDataRepository(chain.api, ApiHolder(chain.binding, CouponApi::class.java, chain.apiFactory),
            ApiHolder(chain.binding, AbonementApi::class.java, chain.apiFactory), ApiHolder(chain.binding, GiftApi::class.java, chain.apiFactory),
            chain.session)
        val useCase = PlacesUseCase(noLocation, repository,
            FavoritePlacesRepositoryImpl(DataCache(), chain.storage, chain.analytics, chain.api, chain.session), chain.resources, chain.crashReporter)

        // camp-1 runs at the three cafés of «Зерно»: 4.7, 4.6 and 4.4
        val shown = useCase.getCampaignPlaces("camp-1").blockingGet() as PlacesAction.ShowPlaces
        // The ids must come in descending rating, so 1003 leads although its id is the highest of
        // the three.
        assertEquals(listOf(1003L, 1001L, 1002L), shown.places.map { (it as ShortPlace).idAfisha })

        // An unknown campaign still completes the Single, carrying a ShowError with text to show;
        // a failed Single would throw from blockingGet before the cast is reached.
        val error = useCase.getCampaignPlaces("camp-404").blockingGet() as PlacesAction.ShowError
        assertTrue(error.errorText, error.errorText.isNotBlank())
    }
}
