/*
 * Draws a thin stroke along the bottom edge of RecyclerView children after the items themselves
 * are drawn. When showFirstLine is set, the first child gets a line whatever its view type. After
 * that, only children whose view type is 1, 2 or 3 get one.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.getChildren
import app.rx2.getColorRes
import ru.platius.mobile.R

/**
 * Рисует линии под элементами списка
 */
class BottomLineDecoration(
    context: Context,
    private val lineInset: Float = 0f,
    private val showFirstLine: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Colour and width are read from resources once, when the decoration is built. The stroke
     * width is the dimen_0_75dp resource.
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = context.getColorRes(R.color.white_four)
        strokeWidth = context.resources.getDimension(R.dimen.dimen_0_75dp)
    }
    /**
     * One path is reused for every line. drawLine resets it first so that earlier segments are not
     * drawn again.
     */
    private val linePath = Path()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Only children that are attached at draw time are visited.
        parent.getChildren().apply {
            if (showFirstLine) {
                firstOrNull()?.drawLine(canvas)
            }
            drawLinesForViews(parent, this, canvas)
        }
    }

    private fun drawLinesForViews(
        parent: RecyclerView,
        views: Array<View>,
        canvas: Canvas
    ) {
        views.forEach { view ->
            val holder = parent.getChildViewHolder(view)

            // типы элементов, под которыми рисуется линия
            when (holder.itemViewType) {
                // Any other view type falls into the empty branch and gets no line.
                1, 2, 3 -> {
                    view.drawLine(canvas)
                }
                else -> {
                }
            }

        }
    }

    private fun View.drawLine(canvas: Canvas) {
        linePath.apply {
            reset()
            // Coordinates are the child's bounds within the parent. With lineInset 16 on a child
            // spanning 0 to 1080, the line runs from 16 to 1064 at the child's bottom.
            moveTo(this@drawLine.left + lineInset, bottom.toFloat())
            lineTo(right - lineInset, bottom.toFloat())
        }
        canvas.drawPath(linePath, linePaint)
    }

    companion object
}
