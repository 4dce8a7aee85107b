/*
 * Adapters from plain () -> Unit callbacks to the SnackBar consumers that SnackHost takes. A null
 * callback stays null, and a given one is wrapped to ignore the SnackBar passed to it.
 */
package app.rx2

import android.app.Activity
import androidx.annotation.IdRes
import com.redmadrobot.evnovel.ui.activity.SnackHost
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.SnackBar

/**
 * The message snacks that screens (SnackHost) show under their callers' names, over SnackHost's
 * own helpers.
 */

/** An error message in the host's container [containerId] (SnackHost.showErrorInternal). */
fun SnackHost.showErrorSnackbar(message: String, @IdRes containerId: Int = R.id.main_container) {
    showErrorInternal(message, containerId)
}

/** An error message on the activity's snack bar; with [onRetry], it has a retry action that calls it. */
fun SnackHost.showErrorSnackbar(activity: Activity, message: String, onRetry: (() -> Unit)? = null) {
    showErrorSnack(activity, message, consumer = onRetry?.let { retry -> { _: SnackBar -> retry() } })
}

/** An information message on the activity's snack bar; with [onClick], a tap on it calls it. */
fun SnackHost.showInfoSnack2(
    activity: Activity,
    message: String,
    duration: Long = 3000L,
    onClick: (() -> Unit)? = null
) {
    // The 3000 ms default belongs to this wrapper; showInfoSnack receives it as an explicit
    // argument.
    showInfoSnack(activity, message, duration, onClick?.let { click -> { _: SnackBar -> click() } })
}

/** The same, called by the activity itself. */
fun <T> T.showInfoSnack2(message: String) where T : Activity, T : SnackHost {
    // The activity is both receiver and argument: it is the host and also the activity the snack
    // appears on.
    showInfoSnack(this, message)
}
