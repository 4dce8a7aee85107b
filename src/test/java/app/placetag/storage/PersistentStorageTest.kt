/*
 * Checks that PersistentStorageImpl keeps what it writes. Settings and auth data are read back
 * through a new PersistentStorageImpl, while reports and search history go through the database.
 * Each newStorage call builds a fresh instance, so a value found there must have been written out,
 * not held in an earlier object.
 */
package app.placetag.storage

import app.resources2.ResourceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.NWReport
import crashreporting.CrashlyticsReporter
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

@RunWith(RobolectricTestRunner::class)
class PersistentStorageTest {

    /**
     * Every storage is built on this one application, which is what lets later instances read what
     * earlier ones wrote.
     */
    private val app = RuntimeEnvironment.getApplication()

    // PersistentStorageImpl takes a ResourceManager and never calls it
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ResourceManager

    private fun newStorage() =
        PersistentStorageImpl(app, GsonFactory(), resources, CrashlyticsReporter(FirebaseCrashlytics.getInstance()))

    @Test
    fun settingsOutliveTheStorageThatWroteThem() {
        val first = newStorage().storage()
        first.setCurrentAppVersionCode(42)
        first.setCurrentCity(City(2, "Казань", true, Coordinates(55.79, 49.12)))
        // The correlation id is returned before it is incremented: 0, then 1, and the next
        // instance continues at 2.
        assertEquals(0, first.getAndIncrementCorrelationId())
        assertEquals(1, first.getAndIncrementCorrelationId())

        val second = newStorage().storage()
        assertEquals(42, second.getStoredAppVersionCode())
        assertEquals("Казань", second.getCurrentCity()?.name)
        // The city id, 2, is read back from the city stored whole.
        assertEquals(2, second.getCurrentCityId())
        assertEquals(2, second.getAndIncrementCorrelationId())

        second.clearCurrentCity()
        // Clearing is written out too: a third instance finds no city.
        assertNull(newStorage().storage().getCurrentCity())
    }

    @Test
    fun signingOutForgetsTheTokenTheUserAndThePhoneTogether() {
        val secure = newStorage().secureStorage()
        assertFalse(secure.hasAccessToken())

        // The token, user id and hashed phone are stored together in one call.
        secure.setAuthData("token-1", "user-1", "hash-1")
        assertTrue(newStorage().secureStorage().hasAccessToken())
        assertEquals("user-1", newStorage().secureStorage().getUserId())

        secure.clearAuthData()
        val after = newStorage().secureStorage()
        // One clearAuthData drops all three values, as a fresh instance sees.
        assertFalse(after.hasAccessToken())
        assertNull(after.getUserId())
        assertNull(after.getHashedPhone())
    }

    // Room refuses the main thread, which Robolectric's test thread is: the app reads and writes on io
    @Test
    fun reportsAndSearchHistoryGoThroughTheDatabase() {
        val storage = newStorage()
        val reports = storage.reportsStorage()
        // The dates are built from millisecond instants, 1000 and 2000 after the epoch.
        val crash = BaseReport.CrashReport(EvnovelDateTime(DateTime(1_000L)), "boom", "at A")
        val metric = BaseReport.MetricReport(EvnovelDateTime(DateTime(2_000L)), "", "org-1", null, "{}", "120", "load", "")
        // Each call is subscribed on io so the database work leaves the test thread, and the
        // blocking call then waits for it.
        reports.saveReports(listOf(crash, metric)).subscribeOn(Schedulers.io()).blockingAwait()
        // Removing the saved crash report leaves only the metric.
        reports.removerReports(listOf(crash)).subscribeOn(Schedulers.io()).blockingAwait()
        val left = reports.getAllReports().subscribeOn(Schedulers.io()).blockingGet()
        // Reports come back as NWReport rows, and the type, metric name and organisation id must
        // match the metric that was saved.
        assertEquals(listOf(NWReport.Type.METRIC), left.map { it.eventType })
        assertEquals("load", left[0].metricName)
        assertEquals("org-1", left[0].organizationId)

        val history = storage.activeSearchStorage()
        val tag = PlaceTag(7, "Пицца", PlaceTag.Type.KITCHEN, 1)
        val place = ShortPlace(11L, "ev-11", "Кафе", "ул. Мира, 1", mapOf(7 to tag), Coordinates(55.75, 37.61),
            null, 1L, 4.5, null, null, null, null, null, false, null)
        history.insertActiveSearchHistoryPlace(place).subscribeOn(Schedulers.io()).blockingGet()
        history.insertActiveSearchHistoryTag(tag).subscribeOn(Schedulers.io()).blockingGet()
        history.insertActiveSearchHistorySuggest("суши").subscribeOn(Schedulers.io()).blockingGet()
        val found = newStorage().activeSearchStorage().getSearchHistory().subscribeOn(Schedulers.io()).blockingGet()
        // History comes back newest first: the suggest inserted last leads and the place inserted
        // first ends the list. A new instance reads the same list.
        assertEquals(listOf(ActiveSearchResult.Suggest("суши"), ActiveSearchResult.Tag(tag), ActiveSearchResult.Place(place)), found)

        history.clearSearchHistory().subscribeOn(Schedulers.io()).blockingAwait()
        // Once cleared, the history Maybe completes empty, and blockingGet turns that into null.
        assertNull(history.getSearchHistory().subscribeOn(Schedulers.io()).blockingGet())
    }
}
