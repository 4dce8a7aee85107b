/*
 * Wraps FusedLocationProviderClient with a started flag. start builds a LocationRequest from
 * Request and subscribes callback on the main looper, and stop removes that same callback. The
 * flag turns repeated start or stop calls into no-ops. A failed subscription clears the flag and
 * reports a ConnectionResult, so a later start can try again. Every fix reaches
 * listener.onLocationChanged through callback.
 */
package app.rx2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Location updates from the fused location provider of Play services, as the request asks, told
 * to the listener on the main thread; start and stop may be called again and again.
 */
class LocationClient(
    context: Context,
    private val listener: Listener,
    private val request: Request
) {

    interface Listener {
        fun onConnectionFailed(connectionResult: ConnectionResult)
        /**
         * Receives null when the provider delivers a null result.
         */
        fun onLocationChanged(location: Location?)
    }

    /**
     * Maps each choice to the matching LocationRequest priority constant.
     */
    enum class Priority(val value: Int) {
        ACCURATE(LocationRequest.PRIORITY_HIGH_ACCURACY),
        BALANCED(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY),
        LOW_POWER(LocationRequest.PRIORITY_LOW_POWER),
        PASSIVE(LocationRequest.PRIORITY_NO_POWER)
    }

    /** Intervals in milliseconds; maxWaitTime lets the provider deliver fixes in batches that old. */
    class Request(
        val interval: Long,
        val priority: Priority,
        val fastestInterval: Long,
        val maxWaitTime: Long
    )

    private val client = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Set before the request is known to succeed, so a start during a pending request returns
     * early.
     */
    private var started = false

    /**
     * One callback for the client's whole life, so removeLocationUpdates in stop matches what
     * start registered.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            listener.onLocationChanged(result?.lastLocation)
        }
    }

    /**
     * The caller must hold location permission before start, because the check is suppressed here,
     * not made.
     */
    @SuppressLint("MissingPermission")
    fun start() {
        if (started) return
        started = true
        val locationRequest = LocationRequest.create()
            .setInterval(request.interval)
            .setFastestInterval(request.fastestInterval)
            .setMaxWaitTime(request.maxWaitTime)
            .setPriority(request.priority.value)
        client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            .addOnFailureListener { e ->
                started = false
                // Failures that are not ApiException carry no status code, so they are reported as
                // API_UNAVAILABLE.
                val code = (e as? ApiException)?.statusCode ?: ConnectionResult.API_UNAVAILABLE
                listener.onConnectionFailed(ConnectionResult(code))
            }
    }

    fun stop() {
        if (!started) return
        started = false
        client.removeLocationUpdates(callback)
    }
}
