/*
 * Shares device location fixes with any number of subscribers and runs LocationTracker2 only while
 * something needs it: a toggler registered through startTracking, or a pending
 * requestLocationOnce. Every method and the listener callback lock this object, so the toggler set
 * and both flags change together.
 */
package ru.evnovel.guestapp.business_logic

import android.content.Context
import android.location.Location
import app.rx2.LocationTracker2
import com.google.android.gms.common.ConnectionResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import timber.log.Timber
import java.util.concurrent.TimeUnit
import app.location4.LocationAwareView as LocationToggler

/**
 * The device's location fixes from the fused provider ([LocationTracker2]): it runs while at least
 * one toggler tracks, or until the fix that [requestLocationOnce] asked for has come. While paused,
 * fixes are held back.
 */
class LocationDataTracker(context: Context) : LocationTracker {

    private val locations = PublishSubject.create<Location>()
    private val togglers = mutableSetOf<LocationToggler>()
    private var paused = false
    private var oneFixRequested = false

    private val tracker = LocationTracker2(
        context.applicationContext,
        object : LocationTracker2.LocationListener {
            override fun onLocationChanged(location: Location?) = onFix(location)

            override fun onConnectionFailed(result: ConnectionResult) {
                Timber.w("Location services unavailable: %s", result)
            }
        },
        LocationTracker2.LocationSettings(
            TimeUnit.SECONDS.toMillis(10),
            LocationTracker2.LocationPriority.BALANCED,
            TimeUnit.SECONDS.toMillis(5),
            TimeUnit.SECONDS.toMillis(30)
        )
    )

    @Synchronized
    private fun onFix(location: Location?) {
        if (location == null) return
        // Read before oneFixRequested is cleared, so a requested fix goes out even while paused;
        // then the tracker stops if no toggler holds it.
        val wanted = oneFixRequested || !paused
        if (oneFixRequested) {
            oneFixRequested = false
            if (togglers.isEmpty()) tracker.stop()
        }
        if (wanted) locations.onNext(location)
    }

    /**
     * hide stops callers from pushing into the subject; PublishSubject replays nothing, so
     * subscribers see only later fixes.
     */
    override fun lastLocationObservable(): Observable<Location> = locations.hide()

    @Synchronized
    override fun startTracking(locationToggler: LocationToggler) {
        // Only the first toggler starts the tracker; a duplicate add returns false, and a pending
        // one-shot request has already started it.
        if (togglers.add(locationToggler) && togglers.size == 1 && !oneFixRequested) tracker.start()
    }

    @Synchronized
    override fun stopTracking(locationToggler: LocationToggler) {
        // With a one-shot request pending, the last toggler leaves the tracker running, and onFix
        // stops it after that fix.
        if (togglers.remove(locationToggler) && togglers.isEmpty() && !oneFixRequested) tracker.stop()
    }

    @Synchronized
    override fun pauseLocationUpdates() {
        paused = true
    }

    @Synchronized
    override fun resumeLocationUpdates() {
        paused = false
    }

    @Synchronized
    override fun requestLocationOnce() {
        // A second request while one is pending is ignored; the next fix answers both.
        if (oneFixRequested) return
        oneFixRequested = true
        // start() hands over the last known fix at once when the client is connected
        tracker.start()
    }

    @Synchronized
    override fun clear() {
        togglers.clear()
        oneFixRequested = false
        tracker.stop()
    }
}
