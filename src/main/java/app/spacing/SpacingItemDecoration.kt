/*
 * Pads recycler items horizontally: the outer edges get edgeSpacing and each inner side gets half
 * of itemSpacing.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val currentItem = parent.getChildAdapterPosition(view)
        val totalCount = state.itemCount
        val lastIndex = totalCount - 1

        // Outer edges get the edge spacing, gaps between items are split in half
        outRect.left = if (currentItem == 0) edgeSpacing else itemSpacing / 2
        // With 3 items, edgeSpacing 16 and itemSpacing 8, the left offsets are 16, 4 and 4 and the
        // right offsets are 4, 4 and 16. A single item gets 16 on both sides, and an odd
        // itemSpacing of 5 leaves gaps of 4.
        outRect.right = if (currentItem == lastIndex) edgeSpacing else itemSpacing / 2
    }
}
