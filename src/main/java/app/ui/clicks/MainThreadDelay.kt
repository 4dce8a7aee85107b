/*
 * Queues actions on the main thread's message loop through one shared Handler, created on first
 * use.
 */
package app.ui.clicks

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs the action on the main thread after the current message, e.g. to show a dialog once the
 * screen has finished its state change.
 */
fun runDelayed(action: () -> Unit) {
    mainHandler.post(action)
}
