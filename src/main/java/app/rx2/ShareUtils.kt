/*
 * Android intent helpers that check location mode, build and launch share, email, browser and
 * settings intents, and read the status bar height. The share helpers query the activities that
 * handle plain text. When none of these comes from the com.google.android.apps.docs package, a
 * copy-to-clipboard target is added, both to the label summary and as an extra chooser entry. The
 * email and URI helpers report a missing handler through an onError callback instead of letting
 * the caller see the exception.
 */
package app.rx2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.ui.activity.CopyToClipboardActivity
import ru.platius.mobile.R

/**
 * Returns false when the setting cannot be read, and true for any mode other than
 * LOCATION_MODE_OFF.
 */
fun isLocationEnabled(context: Context): Boolean {
    var locationMode: Int
    try {
        locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
    } catch (e: Settings.SettingNotFoundException) {
        e.printStackTrace()
        return false
    }

    return locationMode != Settings.Secure.LOCATION_MODE_OFF
}

/**
 * Queries through App.context rather than a passed context. Flags 0 means the matches are not
 * limited to default-category activities.
 */
fun hasActivityFor(intent: Intent): Boolean {
    return App.context
        .packageManager.queryIntentActivities(intent, 0)
        .isNotEmpty()
}

/**
 * Returns the sorted, comma-joined labels of plain-text share targets. The list is never empty:
 * without the docs package a copy label is appended, and with it at least that one match exists,
 * so first() cannot fail.
 */
fun buildShareTargetLabels(context: Activity): String {
    val intent = ShareCompat.IntentBuilder.from(context).setType("text/plain").intent
    val it = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    val googleDrive = it.find { it.activityInfo.packageName.startsWith("com.google.android.apps.docs") }
    val hasGoogleDrive = googleDrive != null
    val labels = it.map { it.loadLabel(context.packageManager).toString() }
        .filterNotNull()
        .let { if (!hasGoogleDrive) it + "Копировать в буфер" else it }
        .sorted()
    var description = labels.first()
    for (label in labels.drop(1)) {
        description = description + ", " + label
    }
    return description
}

fun createShareChooser(context: Activity, message: String, sender: IntentSender?): Intent {
    val intent = ShareCompat.IntentBuilder.from(context).setType("text/plain").setText(message).intent

    val it = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    val googleDrive = it.find { it.activityInfo.packageName.startsWith("com.google.android.apps.docs") }
    val hasGoogleDrive = googleDrive != null

    val chooser = if (sender != null) {
        Intent.createChooser(intent, null, sender)
    }
    else {
        Intent.createChooser(intent, null)
    }

    // Mirrors buildShareTargetLabels, so the copy entry is added only when no docs-package target
    // was found.
    if (!hasGoogleDrive) {
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, listOf(createCopyToClipboardIntent(context, message)).toTypedArray())
    }

    return chooser
}

/**
 * The explicit component targets this app's CopyToClipboardActivity. The LabeledIntent gives the
 * chooser its label and icon from this package's resources.
 */
private fun createCopyToClipboardIntent(context: Context, text: String): LabeledIntent {
    val packageName = context.packageName
    val clazz = CopyToClipboardActivity::class.java.canonicalName
    val intent = Intent(Intent.ACTION_SEND).apply {
        setComponent(ComponentName(packageName, clazz!!))
        setType("text/plain")
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return LabeledIntent(intent, packageName, R.string.action_copy, R.drawable.ic_copy_to_clipboard)
}

/**
 * Returns an intent for the first message/rfc822 handler whose package is com.android.email, or
 * null if there is none. The intent carries only the action and component, and sendEmail adds the
 * rest.
 */
fun createEmailIntent():  Intent? {
    var emailIntent: Intent? = null
    val sendIntent = Intent(Intent.ACTION_SEND, null).apply {
        type = "message/rfc822"
    }
    val resInfo = App.context.packageManager.queryIntentActivities(sendIntent, 0)
    if (resInfo.isNotEmpty()) {
        for (i in resInfo.indices) {
            val info = resInfo[i]
            if (info.activityInfo.applicationInfo.packageName == "com.android.email") {
                emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.setComponent(ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name))
                break
            }
        }
    }

    return emailIntent
}

/**
 * Returns 0 when the status_bar_height dimen is not found.
 */
fun getStatusBarHeight(context: Context): Int {
    val result = 0
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return context.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

private fun String.startsWithHttp(): Boolean  = this.startsWith("http://")
private fun String.startsWithHttps(): Boolean  = this.startsWith("https://")

/**
 * Checks for a handler first, so no ActivityNotFoundException is thrown. NEW_TASK on the chooser
 * lets a non-Activity context start it.
 */
fun openUriOrFallback(context: Context, uri: Uri, onError:()->Unit) {
    val uriIntent = Intent(Intent.ACTION_VIEW)
    uriIntent.setData(uri)

    if (hasActivityFor(uriIntent)) {
        uriIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(uriIntent, context.getString(R.string.chooser_app_open_with_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    else {
        onError()
    }
}

fun openAppSettings(context: Activity, requestCode: Int) {
    val intent = Intent()
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", context.packageName, null)
    intent.setData(uri)
    context.startActivityForResult(intent, requestCode)
}

/**
 * Works like openAppSettings, but starts from the fragment so the result is delivered to the
 * fragment. The package name comes from hostContext().
 */
fun openAppSettingsForFragment(fragment: Fragment, requestCode: Int) {
    val intent = Intent()
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", fragment.hostContext().packageName, null)
    intent.setData(uri)
    fragment.startActivityForResult(intent, requestCode)
}

public fun ensureHttpPrefix(string: String): String {
    val prefix = if (string.startsWithHttp() || string.startsWithHttps()) "" else "http://"
    return prefix + string
}

fun sendEmail(context: Context, email: String, subject: String, body: String, cc: String?, onError: () -> Unit) {
    // Falls back to an implicit ACTION_SEND when no com.android.email handler exists. Type and
    // action are set again in both cases, so both paths send the same content.
    val emailIntent = createEmailIntent()?: Intent(Intent.ACTION_SEND)
    emailIntent.type = "message/rfc822"
    emailIntent.action = Intent.ACTION_SEND

    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, body)
    if (cc != null) {
        emailIntent.putExtra(Intent.EXTRA_CC, arrayOf(cc))
    }
    // An ActivityNotFoundException from starting the chooser becomes a call to onError.
    try {
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.information_email_title)))
    }
    catch (e: ActivityNotFoundException) {
        onError()
    }
}

fun openLocationSettings(context: Activity, requestCode: Int) {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    context.startActivityForResult(intent, requestCode)
}

fun openLocationSettingsForFragment(fragment: Fragment, requestCode: Int) {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    fragment.startActivityForResult(intent, requestCode)
}

/**
 * Tries the market link first and switches to the browser link when no activity handles it. Both
 * links are string resources formatted with this package name.
 */
fun openPlayStore(context: Context) {
    val myPackageName = context.packageName
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(context.getString(R.string.playstore_market_ref, myPackageName))
        context.startActivity(intent)
    } catch (anfe: android.content.ActivityNotFoundException) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(context.getString(R.string.playstore_market_browser_ref, myPackageName))
        context.startActivity(intent)
    }
}

/**
 * Puts the package under both the app_package key and android.provider.extra.APP_PACKAGE, adds the
 * app uid, and starts the screen for a result with requestCode.
 */
fun openNotificationSettings(context: Activity, requestCode: Int) {
    val settingsIntent: Intent = Intent()

    settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    settingsIntent.putExtra("app_package", context.packageName)
    settingsIntent.putExtra("app_uid", context.applicationInfo.uid);
    settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName);

    context.startActivityForResult(settingsIntent, requestCode)
}
