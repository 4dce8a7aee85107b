package com.redmadrobot.evnovel.ui.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import b2.b_2
import k2.c_2
import l2.g_2
import ru.platius.mobile.R

class PlaceholderImageTarget(private val imageView: ImageView) : g_2<b_2>() {
    override fun onResourceReady(resource: b_2, transition: c_2<in b_2>?) {
        // Loaded images fill and crop the view.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageDrawable(resource)
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        // The loading placeholder is centred unscaled, unlike the final image.
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(R.drawable.placeholder_image_loading)
    }

}
