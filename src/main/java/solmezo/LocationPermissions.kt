/*
 * Checks and requests the coarse and fine location permissions for SolmeZoFragment, then sends the
 * outcome to its onLocationGranted, onLocationRejected or reportLocationDenied hooks.
 * requestLocationPermissionWithCheck starts the flow. The fragment's onRequestPermissionsResult
 * must forward to actOnLocationResult to finish it.
 */
package solmezo

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * Both permissions must already be held to skip the system dialog.
 */
fun SolmeZoFragment.requestLocationPermissionWithCheck() {
    val hasPermission = PermissionUtils.hasSelfPermissions(requireActivity(), *LOCATION_PERMISSIONS)

    if (hasPermission) {
        onLocationGranted()
    } else {
        requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION_PERMISSIONS)
    }
}

/**
 * Other request codes are ignored. It succeeds only when every grant result is granted; otherwise
 * the rationale check picks which fragment hook handles the denial.
 */
fun SolmeZoFragment.actOnLocationResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CODE_LOCATION_PERMISSIONS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationGranted()
            } else {
                val showRationale = PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS)
                if (showRationale) {
                    onLocationRejected()
                } else {
                    reportLocationDenied()
                }
            }
        }
    }
}

private const val REQUEST_CODE_LOCATION_PERMISSIONS = 8
