/*
 * Shows one to three remote images in a fixed collage layout inflated from a resource and reports
 * taps by image index. setImages picks the arrangement for the URL count, then loads each URL into
 * its slot through Glide with a placeholder target. URLs past the third are ignored.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.rx2.makeGone
import app.rx2.makeVisible
import com.bumptech.glide.Glide
import ru.platius.mobile.R

class CollageView : ConstraintLayout {

    /**
     * Receives 0 for the left image, 1 for the right and 2 for the right-bottom one; it is null
     * until set, so earlier taps are dropped.
     */
    private var imageClickListener: ((Int) -> Unit)? = null

    fun setImageClickListener(listener: (Int) -> Unit) {
        imageClickListener = listener
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.content_collage_view, this)

        // The lambdas read the field when tapped, so a listener set after construction still takes
        // effect.
        findViewById<RoundedImageView>(R.id.collage_view_left_image).setOnClickListener { imageClickListener?.invoke(0) }
        findViewById<RoundedImageView>(R.id.collage_view_right_image).setOnClickListener { imageClickListener?.invoke(1) }
        findViewById<RoundedImageView>(R.id.collage_view_right_bottom_image).setOnClickListener { imageClickListener?.invoke(2) }
    }

    /**
     * Only the visibility and weights of the inflated views change. With 1 the right column is
     * hidden and the left image gets horizontal weight 1; with 2 the left gets 0.5 and the right
     * image vertical weight 1; with 3 or more both right images show, each with vertical weight
     * 0.5.
     */
    private fun applyLayoutForCount(count: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintSet)
        when (count) {
            1 -> {
                findViewById<RoundedImageView>(R.id.collage_view_right_image).makeGone()
                findViewById<RoundedImageView>(R.id.collage_view_right_bottom_image).makeGone()

                (findViewById<RoundedImageView>(R.id.collage_view_left_image).layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = 1f
            }
            2 -> {
                findViewById<RoundedImageView>(R.id.collage_view_right_image).makeVisible()
                findViewById<RoundedImageView>(R.id.collage_view_right_bottom_image).makeGone()

                (findViewById<RoundedImageView>(R.id.collage_view_left_image).layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = 0.5f
                (findViewById<RoundedImageView>(R.id.collage_view_right_image).layoutParams as ConstraintLayout.LayoutParams).verticalWeight = 1f

            }
            else -> {
                findViewById<RoundedImageView>(R.id.collage_view_right_image).makeVisible()
                findViewById<RoundedImageView>(R.id.collage_view_right_bottom_image).makeVisible()

                (findViewById<RoundedImageView>(R.id.collage_view_left_image).layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = 0.5f
                (findViewById<RoundedImageView>(R.id.collage_view_right_image).layoutParams as ConstraintLayout.LayoutParams).verticalWeight = 0.5f
            }
        }

        constraintSet.applyTo(this)
    }

    private fun loadImageInto(url: String, imageView: ImageView) {
        Glide
            .with(context)
            .load(url)
            .into(PlaceholderImageTarget(imageView))
    }

    private fun loadImages(urls: Array<String>) {
        // first() throws on an empty array, which setImages rules out.
        loadImageInto(urls.first(), findViewById<RoundedImageView>(R.id.collage_view_left_image))

        if (urls.size > 1) {
            loadImageInto(urls[1], findViewById<RoundedImageView>(R.id.collage_view_right_image))
        }

        if (urls.size > 2) {
            loadImageInto(urls[2], findViewById<RoundedImageView>(R.id.collage_view_right_bottom_image))
        }
    }

    fun setImages(urls: Array<String>) {
        // An empty array leaves the previous images and layout in place.
        if (urls.isEmpty()) return

        applyLayoutForCount(urls.size)
        loadImages(urls)
    }
}
