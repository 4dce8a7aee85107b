/*
 * Runs two feedback-screen actions only once their runtime permissions are held. Each check
 * function either calls the action at once or asks the system for the permissions under its own
 * request code. onRequestPermissionsResult then maps that code back to its action when the results
 * verify as granted. The activity has to pass its permission results to this function, or an
 * action whose permissions were just requested never runs.
 */
package ru.evnovel.guestapp.ui.activity.feedback

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The camera path also needs storage access, so both must be granted before
 * onCameraPermissionGranted runs.
 */
private val PERMISSION_ONCAMERAPERMISSIONGRANTED = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

private const val REQUEST_ONCAMERAPERMISSIONGRANTED = 2

fun FeedBackActivity.onCameraPermissionGrantedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCAMERAPERMISSIONGRANTED)) {
        onCameraPermissionGranted()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONCAMERAPERMISSIONGRANTED, REQUEST_ONCAMERAPERMISSIONGRANTED)
    }
}

private val PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

private const val REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED = 3

fun FeedBackActivity.onWriteExternalStoragePermissionGrantedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED)) {
        onWriteExternalStoragePermissionGranted()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED, REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED)
    }
}

/**
 * A denied request or an unknown request code does nothing here: no rationale or denial callback
 * is called.
 */
fun FeedBackActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONCAMERAPERMISSIONGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onCameraPermissionGranted()
            }
        }
        REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onWriteExternalStoragePermissionGranted()
            }
        }
    }
}
