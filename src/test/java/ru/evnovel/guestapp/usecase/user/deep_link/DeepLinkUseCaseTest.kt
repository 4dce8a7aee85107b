/*
 * Tests how DeepLinkUseCase.performStartNavigation turns an external action, or none, into a
 * NavigationAction as the guest's setup advances. startBackend builds the use case from real
 * repositories sharing the chain's api, storage and session. Its location reads the city id from
 * that same storage, so setting a city in a test changes what the use case sees. Every route goes
 * through start(), which loads the agreements' versions before asking for the first navigation
 * action. At each step the first unmet gate wins and carries the original action along.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

import android.location.Location
import android.net.Uri
import app.checkout.OrderElementsLoader
import app.data.AuthRepository
import app.data.CampaignRepository
import app.data.InfoDataRepository
import app.data.OrganizationRepository
import app.data.OrganizationsListDataRepository
import app.data.PushRepositoryImpl
import app.network.BackendChain
import app.order2.OrderDataRepository
import app.push2.RefreshPushUseCase
import app.resources2.PushHandler
import com.redmadrobot.evnovel.model.app.AppConfigDataManager
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.app.RankChangedPush
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.RemoteConfigManager
import com.redmadrobot.plazius.network.GsonFactory
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase
import ru.evnovel.guestapp.usecase.user.start.StartUseCase
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * Where the launcher goes (DeepLinkUseCase, after StartUseCase has loaded the agreements' versions, as
 * StartPresenter does), against the backend stand-in: onboarding, sign-in, agreements and city come before the
 * link; each kind of link, tag and push opens its screen; a broken link, an unknown place and an unreachable server.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkUseCaseTest {

    private val chain = BackendChain()
    /**
     * The same storage object is shared by location, auth, onboarding, the use case and the tests'
     * own flag and city setters.
     */
    private val storage = chain.storage

    /** The device's location is not needed here: the city the user chose. */
    private val location = object : LocationRepository {
        // Device location is reported as disabled and lastLocation is always empty, so only the
        // stored city identifies the location.
        override val locationState: LocationState get() = LocationState.DeviceLocationDisabled
        override val lastLocation: Single<Optional<Location>> get() = Single.just(Optional.empty())
        override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) = Unit
        // A getter, so it is read on every access and follows setCurrentCity within a test.
        override val cityId: Int get() = storage.storage().getCurrentCityId()
        override val defaultCoordinates: Coordinates get() = Coordinates(55.75, 37.62)
    }

    /**
     * Pushes are ignored and reported as disabled.
     */
    private val noPushes = object : PushHandler {
        override fun handlePush(push: Push) = Unit
        override fun isEnabled() = false
    }

    /**
     * These are set in startBackend before each test; the helpers reuse auth, info and onboarding.
     */
    private lateinit var auth: AuthRepository
    private lateinit var info: InfoDataRepository
    private lateinit var onboarding: OnboardingUseCase
    private lateinit var useCase: DeepLinkUseCase

    @Before
    fun startBackend() {
        // Trampoline keeps the blocking calls on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        val api = chain.api
        val session = chain.session
        // Signing in through this repository writes to the same storage and session that the use
        // case reads.
        auth = AuthRepository(api, storage, chain.analytics, session)
        info = InfoDataRepository(session, api, storage, RemoteConfigManager())
        // The same OnboardingUseCase is passed to the deep-link use case and to
        // SignAgreementsUseCase in the tests.
        onboarding = OnboardingUseCase(storage, AppConfigDataManager(chain.app, GsonFactory().propertiesGson))
        useCase = DeepLinkUseCase(
            OrderElementsLoader(OrderDataRepository(api, chain.resources, chain.analytics, session)),
            RefreshPushUseCase(PushRepositoryImpl(api, GsonFactory(), storage, session), session, noPushes),
            onboarding,
            CampaignRepository(api, storage, session),
            OrganizationRepository(api, session),
            OrganizationsListDataRepository(api, session),
            info,
            FavoritePlacesRepositoryImpl(DataCache(), storage, chain.analytics, api, session),
            location,
            storage,
            session,
            chain.resources,
            chain.analytics,
            chain.crashReporter
        )
    }

    @After
    fun stopBackend() {
        chain.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The launcher's way: the agreements' versions first, then the route. */
    private fun start(action: ExternalAction?): DeepLinkAction {
        // Runs before every route, so the agreements check sees versions loaded for the current
        // sign-in state.
        StartUseCase(storage, info, auth, chain.crashReporter).loadInformationUrls().blockingAwait()
        // Only the first emitted action is taken; any later emissions are ignored.
        return useCase.performStartNavigation(true, action).blockingFirst()
    }

    private fun signIn(phone: String = "+79990001122") {
        auth.signIn(phone, "").blockingAwait()
        // The code is read back from StubBackend for this phone, and `!!` fails the test if none
        // was sent.
        auth.confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
    }

    /**
     * Takes the guest past every gate in order: onboarding, sign-in, agreements and city.
     */
    private fun signedInWithCity() {
        storage.storage().setOnboardingPassed()
        signIn()
        // Loads the versions for the signed-in guest before the agreements are signed.
        start(null)
        SignAgreementsUseCase(onboarding, info).signAgreements().blockingAwait()
        storage.storage().setCurrentCity(City(1, "Москва", true, Coordinates(55.75, 37.62)))
    }

    /**
     * fromUri returns a nullable action, so callers that need a value use `!!`.
     */
    private fun link(uri: String) = EvnovelDeepLinkConverter.fromUri(Uri.parse(uri), "guestapp")

    @Test
    fun onboardingSignInAgreementsAndCityComeBeforeTheLink() {
        // This one table link is passed through every gate in turn.
        val table = link("https://service.example/qrcode?tableId=7&organizationId=org-2")

        // assertSame shows that the very same action object is carried through, not a copy.
        assertSame(table, (start(table) as NavigationAction.SwitchToOnboardingScreenAction).externalAction)

        storage.storage().setOnboardingPassed()
        // Once onboarding is passed, sign-in is the next gate.
        assertSame(table, (start(table) as NavigationAction.SwitchToLoginAction).externalAction)
        // an invitation to split a bill opens without signing in
        val split = SplitDeepLink("invite-1", "org-1")
        // This passes even before sign-in, unlike the table link above.
        assertSame(split, (start(split) as NavigationAction.SwitchToSplitInviteScreenAction).splitDeepLink)

        signIn()
        // Signed in but without signed agreements, the agreements screen comes next.
        assertSame(table, (start(table) as NavigationAction.SwitchToAcceptAgreementsScreenAction).externalAction)

        SignAgreementsUseCase(onboarding, info).signAgreements().blockingAwait()
        // With agreements signed but no city stored, the location screen comes next.
        assertSame(table, (start(table) as NavigationAction.SwitchToAutoDetectLocationScreenAction).externalAction)

        storage.storage().setCurrentCity(City(1, "Москва", true, Coordinates(55.75, 37.62)))
        // With every gate passed, the table link reaches check-in.
        val checkIn = start(table) as NavigationAction.SwitchToCheckInScreenAction
        assertEquals("org-2", checkIn.organizationInfo.id)
        // The table number is the link's tableId, with QR as its source.
        assertEquals(TableNumber("7", TableNumberSource.QR), checkIn.tableNumber)

        // With no action and every gate passed, the result is the main-screen singleton.
        assertSame(NavigationAction.SwitchToMainScreenAction, start(null))
    }

    @Test
    fun eachKindOfLinkTagAndPushOpensItsScreen() {
        signedInWithCity()

        // A routing link opens check-in for the place named in its path.
        val routing = start(link("guestapp://routing/org-4")) as NavigationAction.SwitchToCheckInScreenWithPlaceAction
        assertEquals("org-4", routing.organizationInfo.id)

        // the campaign's page with a place of its network (net-1: org-1 to org-3)
        val campaign = start(link("guestapp://campaign/camp-1")) as NavigationAction.SwitchToCampaignScreenAction
        assertEquals("camp-1", campaign.marketingCampaign.id)
        assertTrue(campaign.organizationInfo.id in setOf("org-1", "org-2", "org-3"))

        // a table's NFC tag: the place by the tag's organization, the table by its table id
        val nfc = start(TableNfcTag(organizationGuid = "org-3", tableId = "12")) as NavigationAction.SwitchToCheckInScreenAction
        assertEquals("org-3", nfc.organizationInfo.id)
        // An NFC tag gives the same check-in route, with NFC as the table number's source.
        assertEquals(TableNumber("12", TableNumberSource.NFC), nfc.tableNumber)

        val rank = start(RankChangedPush("Новый уровень", "org-5")) as NavigationAction.SwitchToPlaceScreenAction
        // A rank push opens the place screen, and its place id wraps the push's organization.
        assertEquals(PlaceId.Evnovel("org-5"), rank.placeId)
    }

    @Test
    fun brokenLinksUnknownPlacesAndAnUnreachableServer() {
        signedInWithCity()

        // a QR link without its organization reads as no link at all
        assertSame(NavigationAction.SwitchToMainScreenAction, start(link("https://service.example/qrcode?tableId=7")))
        // a place the server does not know
        assertSame(NavigationAction.SwitchToMainScreenAction, start(link("guestapp://routing/org-404")))

        // The backend is stopped while the chain is still open; the @After still calls
        // chain.stop().
        StubBackend.stop()
        // Called directly, without start()'s StartUseCase step. The result is an error action
        // carrying the connection-error text.
        val retry = useCase.retryStartNavigation(link("guestapp://routing/org-4")!!).blockingFirst() as ErrorWithRetryAction
        assertEquals(chain.app.getString(R.string.connectionError), retry.error)
    }
}
