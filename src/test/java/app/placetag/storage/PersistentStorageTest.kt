package app.placetag.storage

import app.resources2.ResourceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PersistentStorageTest {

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
        assertEquals(0, first.getAndIncrementCorrelationId())
        assertEquals(1, first.getAndIncrementCorrelationId())

        val second = newStorage().storage()
        assertEquals(42, second.getStoredAppVersionCode())
        assertEquals("Казань", second.getCurrentCity()?.name)
        assertEquals(2, second.getCurrentCityId())
        assertEquals(2, second.getAndIncrementCorrelationId())

        second.clearCurrentCity()
        assertNull(newStorage().storage().getCurrentCity())
    }

    @Test
    fun signingOutForgetsTheTokenTheUserAndThePhoneTogether() {
        val secure = newStorage().secureStorage()
        assertFalse(secure.hasAccessToken())

        secure.setAuthData("token-1", "user-1", "hash-1")
        assertTrue(newStorage().secureStorage().hasAccessToken())
        assertEquals("user-1", newStorage().secureStorage().getUserId())

        secure.clearAuthData()
        val after = newStorage().secureStorage()
        assertFalse(after.hasAccessToken())
        assertNull(after.getUserId())
        assertNull(after.getHashedPhone())
    }
}
