/*
 * Draws a drawable in place of text. The drawable comes from the subclass's createDrawable and is
 * cached only through a WeakReference, so it is recreated if it has been collected. getSize
 * reports the width as bounds.right. It also sets the font metrics so the span stands
 * bounds.bottom pixels above the baseline with no descent. draw then shifts the canvas vertically
 * according to the alignment.
 */
package drawablespan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import java.lang.ref.WeakReference

internal abstract class DrawableSpan : ReplacementSpan {

    private val alignment: Int

    constructor(alignment: Int) {
        this.alignment = alignment
    }

    abstract fun createDrawable(): Drawable

    private var cachedDrawable: WeakReference<Drawable>? = null

    private fun obtainDrawable(): Drawable {
        return cachedDrawable?.get()
                ?: createDrawable().also { cachedDrawable = WeakReference(it) }
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val drawable = obtainDrawable()

        canvas.save()
        val paintFm = paint.fontMetricsInt
        val paintFmDescent = paintFm.descent
        val paintFmAscent = paintFm.ascent
        // This offset puts the drawable's bottom edge on the line bottom. For example, bottom 50
        // and bounds.bottom 20 give 30.
        val lineCenter = bottom - drawable.bounds.bottom.toFloat()
        val translate =
                when (alignment) {
                    // Raises the drawable by the descent. With descent 5, the offset 30 becomes
                    // 25.
                    ALIGN_LINE_CENTER -> lineCenter - paintFmDescent
                    // Ascent is negative, so with descent 5 and ascent -20 this raises by 15: 30
                    // becomes 15.
                    ALIGN_BASELINE -> lineCenter + (paintFmDescent + paintFmAscent)
                    else -> lineCenter
                }

        canvas.translate(x, translate)

        drawable.draw(canvas)
        canvas.restore()
    }


    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        val drawable = obtainDrawable()
        val bounds = drawable.bounds

        if (fmi != null) {
            // A negative ascent reserves the drawable's height above the baseline.
            fmi.ascent = -bounds.bottom
            fmi.descent = 0

            fmi.top = fmi.ascent
            fmi.bottom = 0
        }

        return bounds.right
    }

    companion object {

        /**
         * Any value other than these two leaves the drawable on the line bottom.
         */
        const val ALIGN_BASELINE = 2
        const val ALIGN_LINE_CENTER = 1
    }
}
