/*
 * Glide target that shows a centered loading placeholder when a load starts and swaps in the
 * loaded drawable, center-cropped, when it arrives; CollageView uses it for each collage image.
 */
package com.redmadrobot.evnovel.ui.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import ru.platius.mobile.R

class PlaceholderImageTarget(private val imageView: ImageView) : SimpleTarget<GlideDrawable>() {
    override fun onResourceReady(resource: GlideDrawable, transition: GlideAnimation<in GlideDrawable>?) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageDrawable(resource)
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        // CENTER keeps the placeholder at its own size rather than scaling it to fill.
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(R.drawable.placeholder_image_loading)
    }

}
