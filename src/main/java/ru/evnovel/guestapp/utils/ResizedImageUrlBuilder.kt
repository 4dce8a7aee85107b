package ru.evnovel.guestapp.utils

import android.net.Uri

internal object ResizedImageUrlBuilder {

    private const val RESIZER_BASE_URL = "https://images.resizer.example/media"
    private const val RESIZE_ARG_TEMPLATE = "c%sx%s" // resize param

    /**
     * Gets resized image url from resizer service via modification of source url
     * @param url source url
     * @param newWidth new image target width. If null, '-' is used instead
     * @param newHeight new image target height. If null, '-' is used instead
     * @return resized url
     **/
    fun getResizedImageUrl(url: String?, newWidth: Int? = null, newHeight: Int? = null): String? {
        // A null source url gives a null result; an absent size becomes "-", e.g. width 100 with
        // no height gives "c100x-".
        if (url == null) return null

        val sourceUri = Uri.parse(url)
        // The leading slash is removed so the encoded path appends without an empty segment.
        val sourcePath = sourceUri.path?.removePrefix("/")
        val stringWidth = newWidth?.toString() ?: "-"
        val stringHeight = newHeight?.toString() ?: "-"

        val resizePathBuilder = String.format(RESIZE_ARG_TEMPLATE, stringWidth, stringHeight)

        val uriBuilder = Uri.parse(RESIZER_BASE_URL).buildUpon()
        uriBuilder.appendPath(resizePathBuilder) // path: "/c100x100"
        // The source host becomes a path segment, so the source scheme, query and fragment are
        // dropped.
        uriBuilder.appendEncodedPath(sourceUri.host) // path: "/c100x100/www.source.example"
        sourcePath?.let {
            uriBuilder.appendEncodedPath(it) // path: "/c100x100/www.source.example/path1/path2"
        }

        return uriBuilder.build().toString() // return "https://images.resizer.example/media/c100x100/www.source.example/path1/path2"
    }
}
