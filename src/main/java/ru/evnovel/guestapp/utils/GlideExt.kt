/*
 * Loads a URL as a bitmap with Glide into either an ImageView or an existing
 * BitmapImageViewTarget. Both public overloads build the same request through loadBitmapImage,
 * which sets placeholder, error and fallback drawables only for the resource ids supplied. Each
 * returns the target Glide loads into.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.BitmapTypeRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Null resource ids leave Glide's defaults untouched. Glide shows the fallback drawable when url
 * is null.
 */
private fun loadBitmapImage(
    context: Context,
    url: String?,
    placeholderRes: Int? = null,
    errorRes: Int? = null,
    fallbackRes: Int? = null
): BitmapTypeRequest<String> {
    return Glide.with(context).load(url).asBitmap().apply {
        placeholderRes?.let { placeholder(it) }
        errorRes?.let { error(it) }
        fallbackRes?.let { fallback(it) }
    }
}

/**
 * The public overloads take errorRes before placeholderRes, while loadBitmapImage takes
 * placeholderRes first.
 */
fun ImageView.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): Target<Bitmap> {
    val context = context
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes).into(this)
}

/**
 * Returns the same target it was called on, as into hands back the target it was given.
 */
fun BitmapImageViewTarget.loadImage(
    url: String?,
    errorRes: Int? = null,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null
): BitmapImageViewTarget {
    // Takes the context from the target's view.
    val context = getView().context
    return loadBitmapImage(context, url, placeholderRes, errorRes, fallbackRes).into(this)
}
