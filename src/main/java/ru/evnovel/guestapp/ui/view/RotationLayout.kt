/*
 * FrameLayout that draws its children turned by a multiple of 90 degrees. setViewRotation stores
 * the turn count, dispatchDraw transforms the canvas before the children draw, and onMeasure swaps
 * the reported width and height for quarter and three-quarter turns so the layout takes up the
 * rotated size.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class RotationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var imageRotation = 0

    // Stores the rotation as a number of quarter turns (0..3)
    fun setViewRotation(rotation: Int) {
        // For example, -90 gives (270 % 360) / 90 = 3 and 450 gives 90 / 90 = 1; angles between
        // multiples round down, so 100 becomes 1.
        imageRotation = (rotation + 360) % 360 / 90
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // With no turn the children draw on the untouched canvas.
        if (imageRotation == 0) {
            super.dispatchDraw(canvas)
            return
        }

        when (imageRotation) {
            1 -> {
                canvas.translate(width.toFloat(), 0F)
                canvas.rotate(90f, (width / 2).toFloat(), 0f)
                canvas.translate((width / 2).toFloat(), (width / 2).toFloat())
            }
            // A half turn rotates about the center, so the occupied area stays the same.
            2 -> canvas.rotate(180f, (width / 2).toFloat(), (height / 2).toFloat())
            else -> {
                canvas.translate(0F, height.toFloat())
                canvas.rotate(270f, (width / 2).toFloat(), 0f)
                canvas.translate((width / 2).toFloat(), -(width / 2).toFloat())
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (imageRotation == 1 || imageRotation == 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Children are measured with the incoming specs, then the layout reports the swapped
            // size.
            setMeasuredDimension(measuredHeight, measuredWidth)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }
}
