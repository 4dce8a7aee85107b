package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import l1.b_2
import l1.g_2
import l2.j_2

private fun loadBitmapImage(
    context: Context,
    url: String?,
    placeholderRes: Int? = null,
    errorRes: Int? = null,
    fallbackRes: Int? = null
): b_2<String> {
    // The optional resources are applied only when given, leaving the request defaults otherwise.
    return g_2.w(context).n(url).V().apply {
        placeholderRes?.let { O(it) }
        errorRes?.let { J(it) }
        fallbackRes?.let { K(it) }
    }
}

/**
 * The parameter order differs from loadBitmapImage, so arguments are passed by position in the
 * order it expects.
 */
fun ImageView.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): j_2<Bitmap> {
    val context = context
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes).r(this)
}

fun l2.b_2.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): l2.b_2 {
    // Takes the context from the view returned by x().
    val context = x().context
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes).s(this)
}
