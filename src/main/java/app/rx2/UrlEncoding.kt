package app.rx2

import android.net.Uri

/**
 * The link with the characters a URI may not hold (spaces, Cyrillic) percent-encoded; its scheme,
 * path, query and existing escapes stay as they are.
 */
fun String.asEncoded(): String = Uri.encode(this, ":/?#[]@!$&'()*+,;=%~")
