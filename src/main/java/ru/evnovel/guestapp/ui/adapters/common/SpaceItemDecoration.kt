/*
 * Adds spacing around each RecyclerView child: itemsMargin on the left and right, and half of it
 * above and below. Neighbouring rows are therefore separated by about one full margin, with
 * separate outer margins above the first item and below the last.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val firstItemTopMargin: Int,
    private val lastItemBottomMargin: Int,
    private val itemsMargin: Int
) : RecyclerView.ItemDecoration() {

    /**
     * One value is used for the outer top, the outer bottom and the item margins.
     */
    constructor(margin: Int) : this(margin, margin, margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // -1 is NO_POSITION, such as for a view being removed, and such a view gets no offset.
        when (val position = parent.getChildAdapterPosition(view)) {
            -1 -> return
            0 -> {
                outRect.left = itemsMargin
                outRect.top = firstItemTopMargin
                outRect.right = itemsMargin
                // Halving uses integer division. With itemsMargin = 15, each side of a gap gets 7,
                // so rows end up 14 apart.
                outRect.bottom = itemsMargin/2
            }
            // With a single item, position 0 is matched by the branch above first. That item gets
            // firstItemTopMargin on top but only itemsMargin/2 at the bottom, not
            // lastItemBottomMargin.
            state.itemCount - 1 -> if (state.itemCount > 0) {
                outRect.left = itemsMargin
                outRect.top = itemsMargin/2
                outRect.right = itemsMargin
                outRect.bottom = lastItemBottomMargin
            }
            else -> {
                outRect.left = itemsMargin
                outRect.top = itemsMargin/2
                outRect.right = itemsMargin
                outRect.bottom = itemsMargin/2
            }
        }
    }
}
