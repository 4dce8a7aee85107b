/*
 * Loads an image into an ImageView through Glide, first passing its URL, width and height to
 * ResizedImageUrlBuilder. If the view has no size yet, the load waits for the first pre-draw pass.
 */
package ru.evnovel.guestapp.utils

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide

fun ImageView.loadImageWithResize(
    imageUrl: String?,
    block: DrawableRequestBuilder<String>.() -> Unit = {},
) {
    // Width and height stay 0 until layout, so a size taken now would not be usable.
    if (height > 0 && width > 0) {
        val resizedImageUrl = ResizedImageUrlBuilder.getResizedImageUrl(imageUrl, width, height)
        loadImage(v = this, imageUrl = resizedImageUrl, block = block)
    } else {
        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val v = this@loadImageWithResize
                    // Removed first so the load runs once rather than on every frame.
                    v.viewTreeObserver.removeOnPreDrawListener(this)

                    val resizedImageUrl =
                        ResizedImageUrlBuilder.getResizedImageUrl(imageUrl, v.width, v.height)
                    loadImage(v = v, imageUrl = resizedImageUrl, block = block)

                    return true
                }
            }
        )
    }
}

private fun loadImage(
    v: ImageView,
    imageUrl: String?,
    block: DrawableRequestBuilder<String>.() -> Unit,
) {
    Glide.with(v.context)
        .load(imageUrl)
        .apply(block)
        .into(v)
}
