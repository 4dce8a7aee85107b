/*
 * Picks offsets per child by the layout manager's current orientation, so one decorator serves
 * both the carousel and the vertical list as the manager is switched.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils

/**
 * Spacing of the place cards, in the carousel and in the vertical list the map screens switch
 * between: 16dp at the list's edges and 8dp between two cards, along the list's orientation.
 */
class ShortPlaceItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        // Any layout manager that is not a LinearLayoutManager gets the vertical spacing.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(if (position == 0) EDGE else BETWEEN, 0, if (isLast) EDGE else 0, 0)
        } else {
            // Vertical: 16dp at both sides and 8dp under every card, plus 8dp above the first, so
            // cards sit 8dp apart.
            outRect.set(EDGE, if (position == 0) BETWEEN else 0, EDGE, BETWEEN)
        }
    }

    companion object {
        /**
         * Converted once, when the companion is first used.
         */
        private val EDGE = DimenUtils.dp(16)
        private val BETWEEN = DimenUtils.dp(8)
    }
}
