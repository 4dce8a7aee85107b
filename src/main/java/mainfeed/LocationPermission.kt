/*
 * Runs the fine-location permission flow for MainFeedFragment: checkLocationPermission reports an
 * existing grant at once or asks the system, and handlePermissionResult maps the answer for
 * request code 6 to one of three fragment callbacks.
 */
package mainfeed

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun MainFeedFragment.checkLocationPermission() {
    val activity = requireActivity()
    if (PermissionUtils.hasSelfPermissions(activity, *LOCATION_PERMISSIONS)) {
        onLocationGranted()
    } else {
        // 6 is the request code handled in handlePermissionResult
        requestPermissions(LOCATION_PERMISSIONS, 6)
    }
}

fun MainFeedFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        6 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationGranted()
            } else {
                // After a denial, no rationale normally means the user chose not to be asked
                // again, so the final-denial path runs.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS)) {
                    onLocationPermissionDenied()
                } else {
                    onShowLocationRationale()
                }
            }
        }
    }
}
