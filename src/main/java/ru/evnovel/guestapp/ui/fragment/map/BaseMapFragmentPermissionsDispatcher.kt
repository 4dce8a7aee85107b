/*
 * Runs the location action only when both coarse and fine location permissions are held, and
 * otherwise asks the user for them. The answer is matched by the shared request code and routed to
 * one of three fragment callbacks. onLocationPermissionGrantedWithPermissionCheck must run first.
 * The answer reaches these callbacks only when the fragment passes its permission results into
 * onRequestPermissionsResult.
 */
@file:JvmName("BaseMapFragmentPermissionsDispatcher")

package ru.evnovel.guestapp.ui.fragment.map

import android.Manifest
import permissions.dispatcher.PermissionUtils
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.presentation.view.map.BaseMapView

private const val REQUEST_ONLOCATIONPERMISSIONGRANTED = 1

private val PERMISSION_ONLOCATIONPERMISSIONGRANTED = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)
fun <T : BaseMapPresenter<out BaseMapView>> BaseMapFragment<T>.onLocationPermissionGrantedWithPermissionCheck() {
    val activity = requireActivity()
    // The check passes only when every listed permission is already granted.
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
        onLocationPermissionGranted()
    } else {
        // The request is made on the fragment, so the answer comes back to the fragment and not to
        // the activity.
        requestPermissions( PERMISSION_ONLOCATIONPERMISSIONGRANTED,
            REQUEST_ONLOCATIONPERMISSIONGRANTED)
    }
}

fun <T : BaseMapPresenter<out BaseMapView>> BaseMapFragment<T>.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONLOCATIONPERMISSIONGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationPermissionGranted()
            } else {
                // No rationale to show after a denial: the user asked not to be asked again
                if (!PermissionUtils
                        .shouldShowRequestPermissionRationale( this, *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
                    onLocationPermissionNotAllowed()
                } else {
                    // A rationale can still be shown, so this was a plain rejection and the
                    // permission may be asked for again.
                    onLocationPermissionRejected()
                }
            }
        }
    }
}
