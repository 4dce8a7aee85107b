/*
 * Keeps a closed clip path made of four corner arcs, each with its own radius and inset by
 * padding, and runs a caller's drawing inside that clip. The path is rebuilt only by setRadius,
 * setTopRadius and updateSize. Radii passed to the constructor are stored but not traced until one
 * of those calls. Before any of them the path is empty. Callers are expected to call updateSize
 * when the view's size changes, then wrap their drawing in round.
 */
package ru.evnovel.guestapp.ui.view

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

class CanvasRounder(
    topLeftCornerRadius: Float,
    topRightCornerRadius: Float,
    bottomRightCornerRadius: Float = 0f,
    bottomLeftCornerRadius: Float = 0f,
) {
    private var topLeftCornerRadius: Float = topLeftCornerRadius
    private var topRightCornerRadius: Float = topRightCornerRadius
    private var bottomRightCornerRadius: Float = bottomRightCornerRadius
    private var bottomLeftCornerRadius: Float = bottomLeftCornerRadius

    private val cornersPath = Path()

    private var width: Int = 0
    private var height: Int = 0
    private var paddingStart: Int = 0
    private var paddingTop: Int = 0
    private var paddingEnd: Int = 0
    private var paddingBottom: Int = 0

    /**
     * arcTo joins each arc to the end of the previous one with a straight line, so the four arcs
     * traced clockwise form the edges between them.
     */
    private fun updatePath() {
        cornersPath.rewind()

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        topLeftCornerRadius.let {
            // Every corner reuses this box, resized to twice that corner's own radius.
            rect.set(0f, 0f, 2 * it, 2 * it)
            rect.offsetTo(paddingStart.toFloat(), paddingTop.toFloat())
            cornersPath.arcTo(rect, 180f, 90f)
        }

        topRightCornerRadius.let {
            rect.set(0f, 0f, 2 * it, 2 * it)
            // The box sits against the right edge minus padding; with width 100, radius 10 and
            // paddingEnd 0 it spans x 80 to 100.
            rect.offsetTo(width - (2 * it) - paddingEnd.toFloat(), paddingTop.toFloat())
            cornersPath.arcTo(rect, 270f, 90f)
        }

        bottomRightCornerRadius.let {
            rect.set(0f, 0f, 2 * it, 2 * it)
            rect.offsetTo(
                width - (2 * it) - paddingEnd.toFloat(),
                height - (2 * it) - paddingBottom.toFloat()
            )
            cornersPath.arcTo(rect, 0f, 90f)
        }

        bottomLeftCornerRadius.let {
            rect.set(0f, 0f, 2 * it, 2 * it)
            rect.offsetTo(
                paddingStart.toFloat(),
                height - (2 * it) - paddingBottom.toFloat()
            )
            cornersPath.arcTo(rect, 90f, 90f)
        }

        // A radius of 0 shrinks the box to a point, which gives a square corner at that spot.
        cornersPath.close()
    }

    fun round(canvas: Canvas, drawFunction: (Canvas) -> Unit) {
        // Saving before clipping lets restoreToCount drop the clip, so drawing after round is not
        // limited by the corner shape.
        val restoredCount = canvas.save()
        canvas.clipPath(cornersPath)

        drawFunction(canvas)

        canvas.restoreToCount(restoredCount)
    }

    fun setRadius(radius: Float) {
        radius.also {
            topLeftCornerRadius = it
            topRightCornerRadius = it
            bottomLeftCornerRadius = it
            bottomRightCornerRadius = it
        }
        updatePath()
    }

    /**
     * Also resets both bottom corners to 0, so the bottom edge becomes square whatever it was
     * before.
     */
    fun setTopRadius(radius: Float) {
        radius.also {
            topLeftCornerRadius = it
            topRightCornerRadius = it
        }
        bottomLeftCornerRadius = 0f
        bottomRightCornerRadius = 0f

        updatePath()
    }

    fun updateSize(
        width: Int,
        height: Int,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int
    ) {
        this.width = width
        this.height = height
        this.paddingStart = paddingStart
        this.paddingTop = paddingTop
        this.paddingEnd = paddingEnd
        this.paddingBottom = paddingBottom
        updatePath()
    }
}
