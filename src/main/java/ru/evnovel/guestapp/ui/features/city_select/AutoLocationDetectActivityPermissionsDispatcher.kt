/*
 * Checks the location permissions for AutoLocationDetectActivity and sends the outcome to one of
 * its three annotated handlers. onLocationPermissionGrantedWithPermissionCheck either continues at
 * once or asks the system. The activity must forward onRequestPermissionsResult here, or the
 * asynchronous answer is never handled.
 */
@file:JvmName("AutoLocationDetectActivityPermissionsDispatcher")

package ru.evnovel.guestapp.ui.features.city_select

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request code 0 marks this request; results that come back with any other code fall through the
 * when and are ignored.
 */
private const val REQUEST_ONLOCATIONPERMISSIONGRANTED = 0

private val PERMISSION_ONLOCATIONPERMISSIONGRANTED = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

fun AutoLocationDetectActivity.onLocationPermissionGrantedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
        onLocationPermissionGranted()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED)
    }
}

fun AutoLocationDetectActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONLOCATIONPERMISSIONGRANTED -> {
            // Counts as granted only when verifyPermissions accepts the results. A denial with no
            // rationale to show goes to the never-ask-again handler, and one with a rationale goes
            // to the plain rejection handler.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationPermissionGranted()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
                    onLocationPermissionNotAllowed()
                } else {
                    onLocationPermissionRejected()
                }
            }
        }
    }
}
