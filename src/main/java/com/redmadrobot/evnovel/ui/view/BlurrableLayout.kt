/*
 * Holds a content view and an optional overlay, and can swap the content for a blurred snapshot of
 * it. enableBlur posts a request that, on the content's next pre-draw, captures and blurs its
 * drawing cache and puts the result in an internal ImageView. If blur is still enabled at that
 * point, it hides the content and shows the image and overlay. disableBlur reverses the visibility
 * once a blurred image exists, and because blurEnabled is read at pre-draw time, a disable that
 * comes before the pre-draw keeps the content visible.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import blur.BlurSize
import blur.BlurUtils
import app.rx2.getViewDrawable
import logging.Logger
import ru.platius.mobile.R

/**
 * FrameLayout whose first child can be programmatically blurred.
 * Blurred content must always be the first child. Optionally you may have a second child
 * that will be put as an overlay only when [blurEnabled] is enabled.
 */
class BlurrableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var blurrableView: View
    private var overlayView: View? = null

    private lateinit var blurredImageView: ImageView

    var blurEnabled: Boolean = false

    /**
     * Set once the first blurred image has been installed; disableBlur only restores visibility
     * after that, since nothing was hidden before.
     */
    private var blurReady = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 2) {
            throw IllegalStateException("Child count of BlurrableLayout must not be > 2")
        }

        blurrableView = getChildAt(0)
        if (childCount > 1) {
            overlayView = getChildAt(1)
        }
        overlayView?.visibility = View.GONE;

        // Inserted at index 1 so it stacks above the content but below the overlay, which moves to
        // index 2; it copies the content's layout params to cover the same area.
        blurredImageView = ImageView(context).also {
            it.layoutParams = ViewGroup.LayoutParams(blurrableView.layoutParams)
            it.visibility = View.GONE
            addView(it, 1)
        }
    }

    fun disableBlur() {
        blurEnabled = false
        if (blurReady) {
            post {
                showUnblurredView()
            }
        }
    }

    /**
     * Posting defers the request to the UI thread's message queue, and each call adds a new
     * one-shot pre-draw listener.
     */
    fun enableBlur() {
        blurEnabled = true
        post {
            requestBlur()
        }
    }

    private fun showUnblurredView() {
        blurrableView.run {
            visibility = View.VISIBLE
        }
        blurredImageView.run {
            visibility = View.GONE
        }
        overlayView?.run { visibility = View.GONE }
    }

    private fun requestBlur() {
        blurOnPreDraw(this)
    }

    private fun blurOnPreDraw(root: View) {
        blurrableView.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val time = System.currentTimeMillis()
                    val downScaledBitmapSize = BlurSize()
                    downScaledBitmapSize.width = blurrableView.measuredWidth
                    downScaledBitmapSize.height = blurrableView.measuredHeight

                    // Removed on the first call so the capture runs once per request; returning
                    // true lets the frame draw normally.
                    root.viewTreeObserver.removeOnPreDrawListener(this)

                    val bitmap =
                        captureBlurredBitmap(blurrableView, downScaledBitmapSize)

                    // If capture or blur yields null, a drawable built from the R.color.white_70pc
                    // resource stands in.
                    val drawable: Drawable =
                        if (bitmap != null) {
                            BitmapDrawable(root.context.resources, bitmap)
                        } else {
                            root.getViewDrawable(R.color.white_70pc)
                        }
                    blurredImageView.setImageDrawable(drawable)
                    blurReady = true

                    if (blurEnabled) {
                        blurrableView.visibility = View.INVISIBLE
                        blurredImageView.visibility = View.VISIBLE
                        overlayView?.run { visibility = View.VISIBLE }
                    }

                    Logger.tag("Blur time").log((System.currentTimeMillis() - time).toString())
                    return true
                }
            })
    }

    private fun captureBlurredBitmap(view: View, size: BlurSize): Bitmap? {
        // Enabling and then destroying the cache forces a fresh low-quality snapshot of the
        // current content.
        view.isDrawingCacheEnabled = true
        view.destroyDrawingCache()
        view.drawingCacheQuality = DRAWING_CACHE_QUALITY_LOW
        val snapshot: Bitmap? = view.drawingCache

        val bitmap: Bitmap? = BlurUtils.blur(view.context, snapshot, size)
        // The view's cache is released once blurred; only the blurred result is kept.
        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = false

        return bitmap
    }

}
