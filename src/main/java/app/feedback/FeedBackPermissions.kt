/*
 * Gates the feedback screen's camera and storage actions behind Android runtime permissions. Each
 * request function checks the permissions already held and calls the activity's granted callback
 * at once, or else asks the system under its own request code. The activity must pass its
 * permission result to onRequestPermissionsResult, which matches that code and calls the same
 * callback only when verifyPermissions accepts the results. A denial calls neither callback, and
 * an unknown request code is ignored.
 */
package app.feedback

import android.Manifest
import androidx.core.app.ActivityCompat
import com.redmadrobot.evnovel.ui.activity.feedback.FeedBackActivity
import permissions.dispatcher.PermissionUtils

/**
 * The camera request also includes external storage write, so the camera callback runs only once
 * both are held.
 */
private val cameraPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val CAMERA_PERMISSIONS_REQUEST = 4
private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST = 5

fun requestCameraPermission(activity: FeedBackActivity) = with(activity) {
    val result = PermissionUtils.hasSelfPermissions(this, *cameraPermissions)
    if (result) {
        onCameraPermissionGranted()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_PERMISSIONS_REQUEST)
    }
}

fun onRequestPermissionsResult(activity: FeedBackActivity, requestCode: Int, grantResults: IntArray) = with(activity) {
    when (requestCode) {
        CAMERA_PERMISSIONS_REQUEST -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onCameraPermissionGranted()
            }
        }
        WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onWriteExternalStoragePermissionGranted()
            }
        }
    }
}

fun requestStoragePermission(activity: FeedBackActivity) = with(activity) {
    val result = PermissionUtils.hasSelfPermissions(this, *storagePermissions)
    if (result) {
        onWriteExternalStoragePermissionGranted()
    } else {
        ActivityCompat.requestPermissions(this, storagePermissions, WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST)
    }
}
