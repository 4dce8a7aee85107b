/*
 * A text field that cannot take focus and draws a gray arrow bitmap near its right edge on top of
 * its normal text. setupArrow, run from init, turns off focus, decodes the arrow and sets its
 * tint, and onDraw draws it on every frame.
 */
package com.redmadrobot.evnovel.ui.view.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import app.rx2.dp
import ru.platius.mobile.R

class PickableTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private lateinit var arrowBitmap: Bitmap
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setupArrow()
    }

    fun setupArrow() {
        // In the layout editor preview, focus, bitmap and tint are left unset.
        if (isInEditMode.not()) {
            isFocusable = false
            isFocusableInTouchMode = false
            arrowBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_arrow_right_small
            )
            // SRC_IN swaps the bitmap's colors for gray_nine and keeps its alpha, so only the
            // arrow shape is tinted.
            val color = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.gray_nine),
                PorterDuff.Mode.SRC_IN
            )
            arrowPaint.colorFilter = color
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // x leaves one bitmap width of margin on the right: a width of 300 with a 24-wide
            // bitmap gives x = 252; y centers the bitmap vertically and then moves it up by 16.dp.
            canvas.drawBitmap(
                arrowBitmap,
                measuredWidth.toFloat() - 2 * arrowBitmap.width,
                (measuredHeight - arrowBitmap.height) / 2f - 16.dp,
                arrowPaint
            )
        }
    }
}
