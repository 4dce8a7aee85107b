/*
 * Tests that LocationPaginator reloads only when a new location is at least the minimum distance
 * from the last one loaded, except after a FallbackLocation, when any real fix reloads. It counts
 * the state emissions and the locations passed to the api call.
 */
package app.pagination

import android.location.Location
import app.location4.FallbackLocation
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationPaginatorTest {

    private fun at(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun reloadsWhenMovedFarEnoughOrLeavingTheFallback() {
        val asked = mutableListOf<Location>()
        // Minimum distance of 250 m; the api call records each location and returns one item.
        val paginator = LocationPaginator.create<Int> {
            setMinDistance(250)
            setApiCall { location, _, _, _ -> asked.add(location!!); Single.just(listOf(1)) }
        }
        val states = paginator.stateSubject.test()
        try {
            paginator.reload(FallbackLocation())
            states.awaitCount(1, { }, 5000)
            // from the fallback every real fix reloads, however close
            paginator.reload(at(55.75222, 37.61556))
            states.awaitCount(2, { }, 5000)
            // about 110 m away: kept
            paginator.reload(at(55.75322, 37.61556))
            // A missing emission cannot be awaited, so the test waits 300 ms and checks the count
            // stayed at 2. 0.001 degrees of latitude is about 111 m, which is under 250.
            Thread.sleep(300)
            assertEquals(2, states.valueCount())
            // about 1.1 km away: reloaded
            paginator.reload(at(55.76222, 37.61556))
            // 0.01 degrees of latitude is about 1.1 km, which is over 250, so a third load happens
            // with this location.
            states.awaitCount(3, { }, 5000)
            assertEquals(3, asked.size)
            assertEquals(55.76222, asked.last().latitude, 1e-9)
        } finally {
            paginator.dispose()
        }
    }
}
