/*
 * RecyclerView decoration that draws a line along the bottom edge of each child currently laid
 * out, after the items themselves are drawn. The paint is set up once in the constructor and
 * reused on every frame.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import app.rx2.getColorRes
import ru.platius.mobile.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = context.getColorRes(R.color.base_gray_c5)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenUtils.dpToPx(0.75)
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        if (parent.childCount <= 0) return

        val childCount = parent.childCount

        val views = arrayOfNulls<View>(childCount)
        for (i in 0 until childCount) {
            views[i] = parent.getChildAt(i)
        }

        // Draw a divider line along the bottom edge of every visible child
        for (i in 0 until childCount) {
            val child: View = views[i]!!
            // The stroke is centred on child.bottom, so half of it overlaps the item. For a child
            // with bottom 200 and right 1080, the segment runs from (0,200) to (1080,200).
            canvas.drawLine(
                0f,
                child.bottom.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat(),
                paint
            )
        }
    }
}
