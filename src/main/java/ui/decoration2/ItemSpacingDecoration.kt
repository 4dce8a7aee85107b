/*
 * Spaces RecyclerView items horizontally: the first item gets edgeSpacing on its left, the last
 * item gets edgeSpacing on its right, and every other item gets spacing on its right.
 */
package ui.decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val edgeSpacing: Int,
                            private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Index of the last item; for example, 5 items give 4.
        val adapterSize = state.itemCount - 1
        outRect.left = if (position == 0) edgeSpacing else 0
        outRect.right = if (position == adapterSize) edgeSpacing else spacing
    }
}
