/*
 * Offsets only the left and right of each card in a horizontal list; the top and bottom stay zero.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

/**
 * A horizontal row of coupons, season tickets and gifts: 16dp before the first card and after the
 * last one, 8dp between cards.
 */
class PlaceHorizontalLoyaltyItemDecorator(
    private val edgePadding: Int = DimenUtils.dp(16),
    private val spacing: Int = DimenUtils.dp(8)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example with three cards: 16dp left of the first, 8dp left of the second and third, and
        // 16dp right of the third. A single card gets 16dp on both sides.
        outRect.set(
            if (position == 0) edgePadding else spacing,
            0,
            if (position == state.itemCount - 1) edgePadding else 0,
            0
        )
    }
}
