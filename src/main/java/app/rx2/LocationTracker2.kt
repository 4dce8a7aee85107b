/*
 * Wraps a fused-location GoogleApiClient so callers can switch tracking on and off and receive
 * fixes through LocationListener. start marks the tracker ON and connects, and once connected
 * onConnected sends the last known location and requests periodic updates built from
 * LocationSettings. stop marks it OFF, removes the updates and disconnects. onConnected reads the
 * volatile state flag, so a stop issued while a connection is still pending keeps updates from
 * starting.
 */
package app.rx2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener as GmsLocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

/**
 * Для получения местоположения используется Fused Location Provider. Возможные режимы работы:
 * - BALANCED(PRIORITY_BALANCED_POWER_ACCURACY)
 * - ACCURATE(PRIORITY_HIGH_ACCURACY)
 * - LOW_POWER(PRIORITY_LOW_POWER)
 * - NO_POWER(PRIORITY_NO_POWER)
 */
class LocationTracker2(context: Context, private val callback: LocationListener, private val settings: LocationSettings) {

    /**
     * Maps each priority to the LocationRequest constant that startLocationUpdates puts into the
     * request.
     */
    public enum class LocationPriority(private val value: Int) {
        BALANCED(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY),
        ACCURATE(LocationRequest.PRIORITY_HIGH_ACCURACY),
        LOW_POWER(LocationRequest.PRIORITY_LOW_POWER),
        NO_POWER(LocationRequest.PRIORITY_NO_POWER);

        public final fun getValue() = value
    }

    /**
     * Intervals are in milliseconds, as LocationRequest expects, and are read into a fresh request
     * each time updates start.
     */
    public class LocationSettings(private val interval: Long,
                                  private val priority: LocationPriority,
                                  private val fastestInterval: Long,
                                  private val maxWaitTime: Long
    ) {
        public final fun getInterval() = interval
        public final fun getPriority() = priority
        public final fun getFastestInterval() = fastestInterval
        public final fun getMaxWaitTime() = maxWaitTime

        companion object {
            private val FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5L)
        }
    }

    /**
     * Receives both streamed fixes and the last known location. The last known location can be
     * null, which is why the parameter is nullable.
     */
    interface LocationListener {
        fun onLocationChanged(location: Location?)
        public fun onConnectionFailed(result: ConnectionResult)
    }

    private enum class TrackingState {
        ON, OFF
    }

    @Volatile
    private var state: TrackingState = TrackingState.OFF

    /**
     * A single instance is kept so that removeLocationUpdates receives the same listener object
     * that requestLocationUpdates registered.
     */
    private val locationCallback = object : GmsLocationListener {
        override fun onLocationChanged(location: Location) = callback.onLocationChanged(location)
    }

    /**
     * Built lazily on the first start or stop call. Connection failures go straight to the
     * caller's onConnectionFailed.
     */
    private val apiClient: GoogleApiClient by lazy { GoogleApiClient.Builder(context).addApi(LocationServices.API)
        .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                if (state == TrackingState.ON) {
                    sendLastKnownLocation()
                    startLocationUpdates()
                }
            }

            // Reconnects at once, and onConnected then restarts updates only if the state is still
            // ON.
            override fun onConnectionSuspended(connectionId: Int) {
                //restart connection
                apiClient.connect()
            }
        }).addOnConnectionFailedListener { connectionResult ->
            callback.onConnectionFailed(connectionResult)
        }.build() }

    public fun start() {
        state = TrackingState.ON
        if (!apiClient.isConnected) {
            apiClient.connect()
        }
        else {
            //Если соединение установлено, немедленно отправляем последнее местоположение
            sendLastKnownLocation()
            startLocationUpdates()
        }
    }

    public fun stop() {
        state = TrackingState.OFF
        // Updates are removed only while connected and before disconnect, because both calls go
        // through the connected client.
        if (apiClient.isConnected) {
            stopLocationUpdates()
            apiClient.disconnect()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationRequest = LocationRequest.create().apply {
            interval = settings.getInterval()
            priority = settings.getPriority().getValue()
            fastestInterval = settings.getFastestInterval() // A fast interval ceiling.
            maxWaitTime = settings.getMaxWaitTime()
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationCallback);
    }

    private fun stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationCallback);
    }

    @SuppressLint("MissingPermission")
    private fun sendLastKnownLocation() {
        val lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient)
        callback.onLocationChanged(lastLocation)
    }
}
