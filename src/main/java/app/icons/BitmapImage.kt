/*
 * Draws a circular image into the given bounds, preferring the bitmap shader, then the preview
 * paint, then the default paint. Every setter stores its value and invalidates the owner view, so
 * the next draw picks up the change.
 */
package app.icons

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * The round picture that a ProgressCircleImage shows inside its ring: the bitmap once it is set, before that the
 * preview paint, else the default paint.
 */
class BitmapImage(private val owner: View) {

    private var defaultPaint: Paint? = null
    private var previewPaint: Paint? = null
    private var bitmapPaint: Paint? = null
    private var bitmap: Bitmap? = null
    private val shaderMatrix = Matrix()

    fun setDefaultResource(paint: Paint) {
        defaultPaint = paint
        owner.invalidate()
    }

    fun setPreviewResource(paint: Paint) {
        previewPaint = paint
        owner.invalidate()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        bitmapPaint = bitmap?.let {
            Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        }
        owner.invalidate()
    }

    /** Draws the picture as a circle filling [bounds], the bitmap scaled to cover it. */
    fun draw(canvas: Canvas, bounds: RectF) {
        val image = bitmap
        val paint = bitmapPaint
        // A zero-size bitmap falls back to the other paints, which also avoids an infinite scale
        // from dividing by zero.
        if (image != null && paint != null && image.width > 0 && image.height > 0) {
            // Taking the larger ratio makes the bitmap cover the bounds on both axes. For example,
            // a 200x100 bitmap in 100x100 bounds gives max(0.5, 1.0) = 1.0, so it stays 200x100
            // and the extra width overflows.
            val scale = maxOf(bounds.width() / image.width, bounds.height() / image.height)
            shaderMatrix.setScale(scale, scale)
            // This centres the scaled bitmap. In the example above, with bounds from 0 to 100, x
            // shifts by 50 - 200/2 = -50, so the oval clips 50 px on each side.
            shaderMatrix.postTranslate(
                bounds.centerX() - image.width * scale / 2f,
                bounds.centerY() - image.height * scale / 2f
            )
            paint.shader.setLocalMatrix(shaderMatrix)
            canvas.drawOval(bounds, paint)
        } else {
            (previewPaint ?: defaultPaint)?.let { canvas.drawOval(bounds, it) }
        }
    }
}
