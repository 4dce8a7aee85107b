/*
 * Draws a thin horizontal separator under every visible RecyclerView child except the last, inset
 * from both sides by a fixed padding. It draws in onDrawOver, so the lines appear above the item
 * content. One Paint, set up once at construction, is reused for every frame.
 */
package app.decoration2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils

class SeparatorItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private val leftPadding = DimenUtils.dpToPx(20)
    private val rightPadding = DimenUtils.dpToPx(20)

    init {
        paint.color = Color.parseColor("#eff1f2")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenUtils.dpToPxDouble(0.75)
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Returns early when no children are attached, so nothing is drawn for an empty list.
        if (parent.childCount <= 0) return

        // The last child gets no separator below it
        val childCount = parent.childCount - 1
        (0 until childCount)
            .map { parent.getChildAt(it) }
            .forEach {
                with(it) {
                    // The coordinates come from the child's layout bounds inside the parent: left
                    // and right are shrunk by the padding, and the y values sit at the child's
                    // bottom edge.
                    canvas.drawLine(
                        left + leftPadding.toFloat(),
                        -2f + bottom,
                        right - rightPadding.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                }
            }
    }
}
