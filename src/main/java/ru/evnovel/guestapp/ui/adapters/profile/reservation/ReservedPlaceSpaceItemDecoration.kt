/*
 * Spaces reservation rows: itemMargin on both sides, a full itemMargin above the first row and
 * half above every other row, and half below every row except the last, which gets a fixed 86 dp.
 * Neighbouring rows thus end up itemMargin apart; for example, a 16 px margin gives 8 + 8.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils

class ReservedPlaceSpaceItemDecoration(
        private val itemMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView's no-position value, for a view not bound to an adapter position;
        // such a view gets only what super set.
        if (position == -1) return

        outRect.left = itemMargin

        outRect.top = if (position == 0) itemMargin else itemMargin / 2

        outRect.right = itemMargin

        outRect.bottom = if (position == state.itemCount - 1) LAST_ITEM_PADDING else itemMargin / 2
    }

    companion object {
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(86)
    }
}
