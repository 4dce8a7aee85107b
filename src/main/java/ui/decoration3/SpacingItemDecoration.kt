/*
 * Adds horizontal spacing between RecyclerView items, with wider gaps at the list's outer edges.
 */
package ui.decoration3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.platius.mobile.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // With three items, position 0 gets left edgeSpacing and right itemSpacing, position 1
        // gets right itemSpacing and position 2 gets right edgeSpacing. A single item matches the
        // position 0 branch first, so its right side gets itemSpacing. A position of -1 falls to
        // the else branch.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = edgeSpacing
                outRect.right = itemSpacing
            }
            state.itemCount - 1 -> outRect.right = edgeSpacing
            else -> outRect.right = itemSpacing
        }
    }

    companion object
    /**
     * These are read from dimension resources once, in the constructor, before any getItemOffsets
     * call.
     */
    private val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
}
