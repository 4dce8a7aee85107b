/*
 * Tests PlacesLoadUseCase wired from real collaborators that sit on reflective fakes of the
 * interfaces they need. Rx io and computation work is moved onto the trampoline scheduler, so
 * initialize and openCarousel finish before the asserts run. The map API fake reads the mutable
 * places field at call time, and crash reports collect in recorded. Results are read from
 * stateRelay, from eventsRelay's latest value, or from a test observer on events. setUp must call
 * setup before any test calls the use case.
 */
package app.location

import android.location.Location
import app.analytics.AnalyticsTracker
import app.data2.AnalyticsApi
import app.data2.CoachApi
import app.data2.InformationApi
import app.data2.LocationProvider
import app.data2.MapPlacesApi
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.ResourceManager
import account.FeatureFlags
import coach.CoachUseCase
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.plazius.network.GsonFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The map's places: initializing loads the places around the location into the state and tells the map where to zoom. */
@RunWith(RobolectricTestRunner::class)
class PlacesLoadUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a dynamic proxy of interface T and passes each call's method name and arguments to
     * answer; a call without arguments gets an empty array. A null answer falls back to false for
     * a primitive boolean return, 0 for a primitive int return, and null otherwise. A proxy
     * handler that returns null for a primitive return type makes the call throw
     * NullPointerException.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray()) ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    /**
     * The only location the fake LocationProvider returns, so it is also the location expected in
     * the loaded state and in the zoom event.
     */
    private val here = Location("gps").apply { latitude = 55.7; longitude = 37.6 }
    /**
     * Exceptions passed to the crash reporter's recordException, in the order they came.
     */
    private val recorded = mutableListOf<Throwable>()
    /**
     * The map fake reads this on every getNearbyOrganizations call, so a test that reassigns it
     * before initialize changes what the load receives; by default the load succeeds with no
     * places.
     */
    private var places: Single<List<Any>> = Single.just(emptyList())

    /**
     * getInt and getString resolve against the Robolectric application's real resources, and every
     * other call gets the fake's defaults.
     */
    private val resources = fake<ResourceManager> { name, args ->
        when (name) {
            "getInt" -> app.resources.getInteger(args[0] as Int)
            "getString" -> app.getString(args[0] as Int)
            else -> null
        }
    }
    /**
     * Records the exception, then answers null like any other call.
     */
    private val crashReporter = fake<CrashReporter> { name, args -> if (name == "recordException") recorded += args[0] as Throwable; null }
    /**
     * The location is always here and the permission is always ALL; other calls get defaults.
     */
    private val locations = fake<LocationProvider> { name, _ ->
        when (name) {
            "getLocation" -> here
            "getLocationPermissionType" -> LocationPermissionType.ALL
            else -> null
        }
    }

    private lateinit var useCase: PlacesLoadUseCase

    @Before
    fun setUp() {
        // Trampoline runs the work on the calling thread, so every subscription has finished when
        // the call that started it returns. tearDown resets the handlers so later tests keep the
        // normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // A real storage over the Robolectric application; the AnalyticsTracker below uses it.
        val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)
        // getOrganizationMapInfoData emits a single empty list, and nearby organizations come from
        // places.
        val mapPlaces = fake<MapPlacesApi> { name, _ ->
            when (name) {
                "getNearbyOrganizations" -> places
                "getOrganizationMapInfoData" -> Observable.just(emptyList<Any>())
                else -> null
            }
        }
        useCase = PlacesLoadUseCase(
            PlacesMapCameraUseCase(mapPlaces), LocationFetcher(LocationUseCase(locations)), locations,
            CoachUseCase(fake<CoachApi>()), fake<InformationApi>(), mapPlaces,
            AnalyticsTracker(app, fake<AnalyticsApi>(), ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter),
            fake<FeatureFlags>(), resources, crashReporter
        )
        // Runs before any test touches the use case; the carousel-close event it causes is why the
        // first test looks only at the last two events.
        useCase.setup()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun initializeLoadsPlacesAroundTheLocationAndZoomsToIt() {
        // Subscribes before initialize so the events emitted during it are captured.
        val events = useCase.events.test()

        useCase.initialize(previousLocationResolver = { null })

        assertEquals(LocationAndServerPlaces(here, emptyList()), useCase.stateRelay.value!!.serverPlaces.result)
        // after the carousel's close that the map's first (empty) places gave on setup
        val (loading, zoom) = events.values().takeLast(2)
        // The event before the zoom is an empty carousel with the location button shown.
        assertTrue(((loading as PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent).state as CarouselState.Empty).showLocationButton)
        assertEquals(PlacesLoadUseCase.PlacesEvent.ZoomToLocationEvent(PlacesZoomType.LocationWithDefaultZoom(here)), zoom)
    }

    @Test
    fun aFailedLoadEndsInTheErrorStateAndAnEmptyCarousel() {
        val failure = IOException("no network")
        // Set before initialize because the map fake reads places only when the load calls it.
        places = Single.error(failure)

        useCase.initialize(previousLocationResolver = { null })

        val state = useCase.stateRelay.value!!.serverPlaces
        assertEquals(failure, state.error)
        assertEquals(null, state.result)
        // The failure reaches the crash reporter exactly once, with nothing else recorded.
        assertEquals(listOf<Throwable>(failure), recorded)
        // eventsRelay keeps the latest event, so its value gives the final carousel without a
        // subscriber.
        val carousel = (useCase.eventsRelay.value as PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent).state
        assertTrue(carousel is CarouselState.Empty && !carousel.showLocationButton)
    }

    @Test
    fun openingTheCarouselMarksItAsOpenedByTheUser() {
        // Called with null and without initialize; this alone marks the carousel as opened by the
        // user.
        useCase.openCarousel(null)

        assertTrue(useCase.stateRelay.value!!.carouselWasOpenedByUser)
        val carousel = (useCase.eventsRelay.value as PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent).state
        assertTrue(carousel is CarouselState.Empty && carousel.showSearchButton && !carousel.showLocationButton)
    }
}
