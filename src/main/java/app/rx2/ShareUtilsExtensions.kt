/*
 * Receiver forms of the share helpers: openInApp, openInExternalApp and openUri are one call to
 * openUriOrFallback with this context. sendMessageByEmail hands its arguments to sendEmail in the
 * same order.
 */
package app.rx2

import android.content.Context
import android.net.Uri

/**
 * The link and mail helpers of ShareUtils.kt called on a context, as the screens name them: the
 * uri opens in an app chosen by the user, the mail goes through a mail app; with no app for it,
 * [onError] runs.
 */
fun Context.openInApp(uri: Uri, onError: () -> Unit) = openUriOrFallback(this, uri, onError)

fun Context.openInExternalApp(uri: Uri, onError: () -> Unit) = openUriOrFallback(this, uri, onError)

fun Context.openUri(uri: Uri, onError: () -> Unit) = openUriOrFallback(this, uri, onError)

fun Context.sendMessageByEmail(email: String, subject: String, body: String, cc: String?, onError: () -> Unit) =
    sendEmail(this, email, subject, body, cc, onError)
