/*
 * Runs the app/data repositories over the full network stack that BackendChain builds, against
 * StubBackend. Each test starts the backend before it runs and stops it after. Most tests first
 * sign in through AuthRepository, which puts the session into storage for the other repositories
 * to read. Paging is checked by asking for successive offsets and comparing the union of ids. The
 * reports test swaps RxJava's io and computation schedulers to control timing. The errors test
 * checks that a missing session and a backend error code come out as specific XException types.
 */
package app.data

import app.network.BackendChain
import app.maps.MapIconsRepository
import app.report.NetworkReportFactory
import android.os.Looper
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.ReportApi
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferrerRequest
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkStatus
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.ReportApiHolder
import com.redmadrobot.plazius.network.UploadApiHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.exception.XException
import stubs.backend.StubBackend

/**
 * The repositories of app/data on the whole network chain (ClientFactory's interceptors, ApiHolder)
 * against the backend stand-in: sign-in, profile, wallets, campaigns, a place
 * with its loyalty, a friend's referral link, a network's places, the map's
 * places, a visit at a table, NFC at the terminal, the analytics reports, and the
 * errors they map.
 */
@RunWith(RobolectricTestRunner::class)
class AppDataRepositoriesTest {

    private val chain = BackendChain()
    private val app = chain.app
    private val resources = chain.resources
    private val storage = chain.storage
    private val session = chain.session
    private val binding = chain.binding

    /**
     * Set in startBackend, since the factory and the holder exist only after chain.start().
     */
    private lateinit var apiFactory: ApiFactory
    private lateinit var api: ApiHolder<Api>
    private lateinit var auth: AuthRepository

    @Before
    fun startBackend() {
        chain.start()
        apiFactory = chain.apiFactory
        api = chain.api
        auth = AuthRepository(api, storage, chain.analytics, session)
    }

    @After
    fun stopBackend() = chain.stop()

    /**
     * Signs in with an empty second argument, then confirms with the code StubBackend last issued
     * to that phone; the !! fails the test if no code was sent.
     */
    private fun signIn(phone: String = "+79990001122") {
        auth.signIn(phone, "").blockingAwait()
        auth.confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
    }

    /** blockingGet/blockingAwait wrap the checked XException. */
    private fun errorOf(call: () -> Unit): Throwable {
        try {
            call()
        } catch (e: RuntimeException) {
            // The cause is the error the repository raised; an exception without a cause is
            // returned itself.
            return e.cause ?: e
        }
        fail("the call must fail")
        // fail always throws, but its declared return type is not Nothing, so this throw lets the
        // function compile with a Throwable result.
        throw AssertionError()
    }

    @Test
    fun signInStoresTheSessionAndTheProfileLoadsWithIt() {
        signIn()

        val secure = storage.secureStorage()
        assertTrue(secure.hasAccessToken())
        assertEquals(secure.getUserId(), auth.getUserId())
        // Only the digits of the stored hashed phone are kept before matching the number's last
        // ten digits.
        assertTrue(secure.getHashedPhone()!!.filter(Char::isDigit).endsWith("9990001122"))

        val uploads = UploadApiHolder(binding, UploadApi::class.java, apiFactory)
        val profile = UserRepository(api, uploads, storage, session, resources).getUserInfo2().blockingGet()
        assertTrue(profile.phone.endsWith("9990001122"))
    }

    @Test
    fun walletsAndANetworksPlacesComePageByPage() {
        signIn()

        val wallets = WalletsRepository(api, storage, session)
        // Page size 1 at offsets 0, 1 and 2: two different single wallets and then an empty page
        // mean the user has exactly two wallets.
        val first = wallets.getWalletOrganizations(1, 0, null, null, false).blockingGet()
        val second = wallets.getWalletOrganizations(1, 1, null, null, false).blockingGet()
        assertEquals(1, first.size)
        assertEquals(1, second.size)
        assertTrue(first[0].first.id != second[0].first.id)
        assertEquals(0, wallets.getWalletOrganizations(1, 2, null, null, false).blockingGet().size)

        // Bound to the network net-1; the same coordinates are passed with each page.
        val places = OrganizationRepository3(api, storage, "net-1", session)
        val page1 = places.getOrganizations(2, 0, 55.75, 37.61, false).blockingGet()
        val page2 = places.getOrganizations(2, 2, 55.75, 37.61, false).blockingGet()
        assertEquals(2, page1.size)
        // Pages of two at offsets 0 and 2 together give the network's three places, each id
        // counted once.
        assertEquals(setOf("org-1", "org-2", "org-3"), (page1 + page2).map { it.id }.toSet())
    }

    @Test
    fun theMapsPlacesAreLoadedIntoTheCacheAndShown() {
        signIn()
        // Icons play no part here: every method succeeds at once and no icon is ever loaded.
        val icons = object : MapIconsRepository {
            override fun observeIcons(): Observable<Unit> = Observable.just(Unit)
            override fun saveIcon(icon: LoadedImageInfo) = Unit
            override fun checkAndPrepareOrganizationsMapIcons(clearExisting: Boolean, force: Boolean) = Completable.complete()
            override fun loadedIconFor(info: OrganizationMapInfo) = LoadedImageInfo.Empty
        }
        val map = OrganizationMapRepository(api, storage, icons, session)

        // The cache is emptied first, so the places shown must come from a fresh load from the
        // backend.
        map.clearMapPlaces().blockingAwait()

        val shown = map.getOrganizationMapInfoData().blockingFirst()
        assertEquals(setOf("org-1", "org-2", "org-3", "org-4", "org-5"), shown.map { it.place.id }.toSet())
    }

    @Test
    fun campaignsTheNearestPlaceWithItsLoyaltyAndAFriendsReferralLink() {
        // The friend signs in first so that their referral link for camp-3 can be fetched; the
        // default user then signs in and uses it.
        signIn("+79990003344")
        val linkUrl = api.provide().referralCampaignReferrer("camp-3", MarketingCampaignReferrerRequest(auth.getUserId()))
            .blockingGet().data.referralLink!!.fullUrl
        signIn()

        val campaigns = CampaignRepository(api, storage, session)
        val listed = campaigns.getCampaigns(10, 0, null, null).blockingGet()
        assertTrue(listed.map { it.marketingCampaign.id }.containsAll(listOf("camp-1", "camp-3")))
        assertEquals("camp-3", campaigns.getCampaign("camp-3").blockingGet().id)

        val place = OrganizationRepository(api, session).getFullOrganization(null, null).blockingGet()
        val network = place.organization.networkId
        assertTrue(place.marketingCampaignList.isNotEmpty())
        // Every listed campaign of the nearest place's network must also be among that place's own
        // campaigns.
        val ofItsNetwork = listed.filter { it.organization.networkId == network }.map { it.marketingCampaign.id }
        assertTrue(place.marketingCampaignList.map { it.id }.containsAll(ofItsNetwork))

        val referral = ReferralRepository(api, session)
        // Only the part of the friend's URL after "link=" is passed as the referral.
        val result = referral.createReferralLink("camp-3", linkUrl.substringAfter("link=")).blockingGet()
        assertEquals(ReferralLinkStatus.Success, result.status)
        // The created link is kept, so getReferralLink returns the same result without being given
        // the campaign again.
        assertEquals(result, referral.getReferralLink())
    }

    @Test
    fun aVisitAtATableIsFoundAsTheActiveOneAndFinished() {
        signIn()
        val visits = VisitRepository(api, storage, session)

        val created = visits.createVisit2("org-1", TableNumber("2", TableNumberSource.TABLE)).blockingGet()
        // getMilaLia returns the active visit, which must be the one just created at table 2.
        assertEquals(created.visitId, visits.getMilaLia().blockingGet()!!.id)

        visits.cancelVisit().blockingAwait()
        // The backend is asked directly, so the check does not rest on the repository's own state.
        assertEquals(0, api.provide().getActiveVisits(auth.getUserId()).blockingGet().data!!.visits!!.size)
    }

    /** One io thread, so each hop is done once a later empty task on io has run. */
    private fun awaitIo() = Completable.complete().subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun aReportIsStoredThenSentAfterItsDelayAndRemoved() {
        // A single thread makes every io hop run in the order it was submitted, which awaitIo
        // relies on.
        val io = Executors.newSingleThreadExecutor()
        // The computation scheduler becomes a TestScheduler, so the report's send delay passes
        // only when time is advanced by hand.
        val time = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        RxJavaPlugins.setComputationSchedulerHandler { time }
        try {
            val reports = ReportsRepository(ReportApiHolder(binding, ReportApi::class.java, app, storage), storage,
                NetworkReportFactory(storage, resources, app), app)
            reports.sendReport(BaseReport.CrashReport(EvnovelDateTime(DateTime(1_000L)), "boom", "at A"))
            awaitIo()
            // After the io hops the report is stored but not yet sent.
            assertEquals(1, storage.reportsStorage().getAllReports().subscribeOn(Schedulers.io()).blockingGet().size)

            // Runs whatever was posted to the main looper before time is moved on.
            shadowOf(Looper.getMainLooper()).idle()
            awaitIo()
            // advanceTimeBy runs the due tasks on the calling thread, here the io thread, so the
            // delayed send finishes before the next io task reads the storage.
            Completable.fromAction { time.advanceTimeBy(5, TimeUnit.SECONDS) }.subscribeOn(Schedulers.io()).blockingAwait()
            assertEquals(0, storage.reportsStorage().getAllReports().subscribeOn(Schedulers.io()).blockingGet().size)
        } finally {
            // Restores the schedulers and stops the executor even when an assertion fails.
            RxJavaPlugins.reset()
            io.shutdown()
        }
    }

    @Test
    fun errorsTheRepositoriesMap() {
        // No session: no request, the user is logged out.
        val nfc = PosNfcRepository(api, session, storage)
        assertTrue(errorOf { nfc.cancelOrder("pos-zerno-1").blockingAwait() } is XException.AuthException.NoValidAuthException)
        // The failed call also triggers exactly one logout in the chain.
        assertEquals(1, chain.logouts)

        // An unknown tag: the backend's code 880 comes out as its own exception.
        signIn()
        assertTrue(errorOf { nfc.cancelOrder("no-such-tag").blockingAwait() } is XException.NfcTagNotFoundException)
        // With a session and a known tag the same call completes, so the earlier failure came from
        // the tag alone.
        nfc.cancelOrder("pos-zerno-1").blockingAwait()
    }
}
