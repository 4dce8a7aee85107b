/*
 * Declares a location tracker that toggler views start and stop, with pause, resume, one-shot
 * requests, clearing, and an Observable of locations.
 */
package ru.evnovel.guestapp.data_providers.location

import android.location.Location
import app.location4.LocationAwareView as LocationToggler
import io.reactivex.Observable

interface LocationTracker {

    fun lastLocationObservable(): Observable<Location>
    fun startTracking(locationToggler: LocationToggler)
    fun stopTracking(locationToggler: LocationToggler)
    fun pauseLocationUpdates()
    fun resumeLocationUpdates()
    fun requestLocationOnce()
    fun clear()
}
