/*
 * Image span that reports its drawable's right bound as its width. When font metrics are passed
 * in, it sets the line bottom to the paint's bottom plus half the font descent.
 */
package ru.evnovel.guestapp.ui.view.text

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import androidx.annotation.DrawableRes

class CenteredImageSpan(context: Context, @DrawableRes private val imageDrawable: Int) :
    ImageSpan(context, imageDrawable) {

    override fun getSize(
        paint: Paint,
        sequence: CharSequence?,
        start: Int, end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val drawable: Drawable = drawable
        val rect: Rect = drawable.bounds
        // Extend the line's bottom by half of the font descent
        val lHeight: Int = paint.fontMetricsInt.descent / 2
        if (fmi != null) {
            fmi.bottom = paint.fontMetricsInt.bottom + lHeight
        }
        return rect.right
    }
}
