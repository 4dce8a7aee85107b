/*
 * Checks and requests the location and notification permissions for PersonalFeedFragment and sends
 * each outcome to one of the fragment's callbacks. A caller starts with a WithPermissionCheck
 * function. If permissions are missing, the system's answer comes back through
 * onRequestPermissionsResult, which the fragment must forward with the same request code and grant
 * results. Request codes 9 and 10 are the only link between a request and its answer.
 */
@file:JvmName("PersonalFeedFragmentPermissionsDispatcher")

package ru.evnovel.guestapp.ui.fragment.feed

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONLOCATIONPERMISSIONGRANTED = 9

private val PERMISSION_ONLOCATIONPERMISSIONGRANTED =
    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
private const val REQUEST_ONNOTIFICATIONPERMISSIONGRANTED = 10

/**
 * Internal rather than private so that the rationale request object can ask for the same
 * permission set.
 */
internal val PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED =
    arrayOf(Manifest.permission.POST_NOTIFICATIONS)

fun PersonalFeedFragment.onLocationPermissionGrantedWithPermissionCheck() {
    // Location has no rationale step: it goes straight from the check to the system request.
    if (PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSION_ONLOCATIONPERMISSIONGRANTED
        )
    ) {
        onLocationPermissionGranted()
    } else {
        requestPermissions(
            PERMISSION_ONLOCATIONPERMISSIONGRANTED,
            REQUEST_ONLOCATIONPERMISSIONGRANTED
        )
    }
}

fun PersonalFeedFragment.onNotificationPermissionGrantedWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED
        )
        -> {
            onNotificationPermissionGranted()
        }
        // The permission is missing and has been denied before, so the fragment gets a request
        // object and can explain first, then proceed or cancel.
        PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            *PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED
        )
        -> {
            onNotificationPermissionRationale(PersonalFeedFragmentOnNotificationPermissionGrantedPermissionRequest(
                this))
        }
        else -> {
            requestPermissions(
                PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED,
                REQUEST_ONNOTIFICATIONPERMISSIONGRANTED
            )
        }
    }
}

fun PersonalFeedFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code falls through without a callback.
    when (requestCode) {
        REQUEST_ONLOCATIONPERMISSIONGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)
            ) {
                onLocationPermissionGranted()
            } else {
                // A denial with no rationale to show is treated as the user refusing further
                // prompts (NotAllowed); otherwise it is a plain Rejected.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_ONLOCATIONPERMISSIONGRANTED
                    )
                ) {
                    onLocationPermissionNotAllowed()
                } else {
                    onLocationPermissionRejected()
                }
            }
        }
        REQUEST_ONNOTIFICATIONPERMISSIONGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)
            ) {
                onNotificationPermissionGranted()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_ONNOTIFICATIONPERMISSIONGRANTED
                    )
                ) {
                    onNotificationPermissionNotAllowed()
                } else {
                    onNotificationPermissionRejected()
                }
            }
        }
    }
}
