/*
 * Adds extra bottom spacing under the last adapter item, and a zero bottom offset under every
 * other item.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.toPx

class HistoryDetailFullItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * 86 is passed through toPx and computed once.
         */
        val LAST_ITEM_PADDING = 86.toPx()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        // If the view has no adapter position, the offsets set by super are kept.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // For example, with 5 items the view at position 4 gets LAST_ITEM_PADDING.
        val isLastItem = itemPosition == state.itemCount - 1
        outRect.bottom = if (isLastItem) LAST_ITEM_PADDING else 0
    }
}
