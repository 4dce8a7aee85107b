package app.map3

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val LOCATION_PERMISSION_REQUEST_CODE = 7

private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

fun BaseMapFragment2.requestPermissionsIfNeeded() {
    val activity = requireActivity()
    // Permission already held goes straight to the granted path with no dialog; both coarse and
    // fine are required.
    if (PermissionUtils.hasSelfPermissions(activity, *locationPermissions)) {
        onLocationPermissionGranted()
    } else {
        // The result comes back through onRequestPermissionsResult, which passes it to
        // handlePermissionResult.
        requestPermissions(locationPermissions, LOCATION_PERMISSION_REQUEST_CODE)
    }
}

fun BaseMapFragment2.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Results for other request codes are ignored here.
    if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
        when {
            // An empty result array, as when the request is interrupted, depends on verifyPermissions'
            // handling of no entries.
            PermissionUtils.verifyPermissions(*grantResults) -> onLocationPermissionGranted()
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions) ->
                // User denied the permission and checked the checkbox
                onLocationPermissionNotAllowed()
            else -> // User denied the permission and didn't check the checkbox
                onLocationPermissionRejected()
        }
    }
}
