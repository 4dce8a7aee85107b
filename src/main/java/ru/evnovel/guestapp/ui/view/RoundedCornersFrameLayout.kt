/*
 * Frame layout whose own drawing and child drawing both go through a CanvasRounder built from four
 * corner radii read from XML attributes. The constructor reads the radii once. onSizeChanged
 * passes the new size and padding to the rounder. setRadius and setTopRadius change the radii
 * later and invalidate so the next draw uses them.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.styleable.StyleableIds

class RoundedCornersFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val canvasRounder: CanvasRounder

    init {
        val topLeftRadius: Float
        val topRightRadius: Float
        val bottomLeftRadius: Float
        val bottomRightRadius: Float
        // Without an attribute set every corner radius is 0f, and with one each radius that is
        // absent also falls back to 0f.
        if (attrs != null) {
            var attributeSet: TypedArray? = null
            try {
                // Radii are read by position in the StyleableIds.RoundedCornersFrameLayout array:
                // index 3 feeds top-left, 2 top-right, 0 bottom-left and 1 bottom-right, so
                // reordering that array swaps corners.
                attributeSet = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.RoundedCornersFrameLayout
                )
                topLeftRadius = attributeSet.getDimension(3, 0f)
                topRightRadius = attributeSet.getDimension(2, 0f)
                bottomLeftRadius = attributeSet.getDimension(0, 0f)
                bottomRightRadius = attributeSet.getDimension(1, 0f)
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws, and the
                // null check covers obtainStyledAttributes throwing before assignment.
                attributeSet?.recycle()
            }
        } else {
            topLeftRadius = 0f
            topRightRadius = 0f
            bottomLeftRadius = 0f
            bottomRightRadius = 0f
        }
        canvasRounder = CanvasRounder(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius
        )
    }

    /**
     * Both the view's own draw and child drawing in dispatchDraw wrap their super call in a lambda
     * passed to round.
     */
    override fun draw(canvas: Canvas) {
        canvasRounder.round(canvas) {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvasRounder.round(canvas) {
            super.dispatchDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Within this class this is the only place the rounder receives a size, always together
        // with the current padding.
        canvasRounder.updateSize(w, h, paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    fun setRadius(radius: Float) {
        canvasRounder.setRadius(radius)
        // invalidate schedules a redraw so the new radius shows, and without it the old shape
        // stays until something else redraws.
        invalidate()
    }

    fun setTopRadius(topRadius: Float) {
        canvasRounder.setTopRadius(topRadius)
        invalidate()
    }
}
