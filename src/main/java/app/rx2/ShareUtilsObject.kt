/*
 * Member forms of the share helpers, with several names per action: four names test whether an
 * intent resolves, and the settings openers come in Activity and Fragment overloads. Each
 * ForResult name does the same as its plain one, and only finishWithResult has a body of its own.
 */
package app.rx2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * `ShareUtils.x(...)`: the intent and settings helpers of ShareUtils.kt called through an object.
 */
object ShareUtils {

    /** Whether some installed app handles the intent. */
    fun canHandle(intent: Intent): Boolean = hasActivityFor(intent)

    /**
     * Same check as canHandle; so are isAvailable and isResolvable.
     */
    fun canHandleIntent(intent: Intent): Boolean = hasActivityFor(intent)

    fun isAvailable(intent: Intent): Boolean = hasActivityFor(intent)

    fun isResolvable(intent: Intent): Boolean = hasActivityFor(intent)

    /**
     * The package-qualified name matters: unqualified, the call would resolve to this member and
     * recurse without end.
     */
    fun getStatusBarHeight(context: Context): Int = app.rx2.getStatusBarHeight(context)

    /** Opens the link in a chosen app; [onError] when no app can. */
    fun openUrl(context: Context, uri: Uri, onError: () -> Unit) = openUriOrFallback(context, uri, onError)

    fun openAppSettings(activity: Activity, requestCode: Int) = app.rx2.openAppSettings(activity, requestCode)

    fun openAppSettings(fragment: Fragment, requestCode: Int) = openAppSettingsForFragment(fragment, requestCode)

    /**
     * Identical to openAppSettings: the same helper with the same requestCode.
     */
    fun openAppSettingsForResult(activity: Activity, requestCode: Int) = app.rx2.openAppSettings(activity, requestCode)

    fun openAppSettingsForResult(fragment: Fragment, requestCode: Int) = openAppSettingsForFragment(fragment, requestCode)

    /** The device's location settings. */
    fun openDeviceSettings(activity: Activity, requestCode: Int) = openLocationSettings(activity, requestCode)

    fun openDeviceSettings(fragment: Fragment, requestCode: Int) = openLocationSettingsForFragment(fragment, requestCode)

    fun openDeviceSettingsForResult(activity: Activity, requestCode: Int) = openLocationSettings(activity, requestCode)

    fun openDeviceSettingsForResult(fragment: Fragment, requestCode: Int) = openLocationSettingsForFragment(fragment, requestCode)

    fun startLocationSettings(activity: Activity, requestCode: Int) = openLocationSettings(activity, requestCode)

    fun openNotificationSettings(activity: Activity, requestCode: Int) = app.rx2.openNotificationSettings(activity, requestCode)

    /** Closes the activity, handing [resultCode] to the screen that started it. */
    fun finishWithResult(activity: Activity, resultCode: Int) {
        // The result is set before finish; set afterwards, it may not reach the screen that
        // started this activity.
        activity.setResult(resultCode)
        activity.finish()
    }
}
