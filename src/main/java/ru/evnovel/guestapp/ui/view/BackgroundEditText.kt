/*
 * Draws a rounded, filled gray rectangle behind the text field's normal content, sized from the
 * measured width and stretched beyond the measured height on both edges, then lets the regular
 * text drawing run on top.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import app.rx2.dpToPxFloat
import app.rx2.getViewColor as viewColor

import ru.platius.mobile.R

class BackgroundEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatEditText(context, attrs, defStyle){

    private val paint = Paint().apply {
        isAntiAlias = true
        color = viewColor(R.color.gray_one_hundred)
    }
    private val rectF = RectF()
    override fun onDraw(canvas: Canvas?) {
        // The box spans the full width but runs from 20% above the top to 20% below the bottom;
        // for a height of 100 it covers -20 to 120.
        rectF.set(0f, -measuredHeight * 0.2f, measuredWidth.toFloat(), measuredHeight * 1.2f)
        canvas?.drawRoundRect(rectF, dpToPxFloat(22), dpToPxFloat(22), paint)
        // The background is painted before the superclass draws, so text and cursor land on top of
        // it.
        super.onDraw(canvas)
    }
}
