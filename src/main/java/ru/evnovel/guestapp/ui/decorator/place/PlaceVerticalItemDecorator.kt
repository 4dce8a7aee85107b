/*
 * Every card gets padding at both sides. Cards after the first get padding above, and the last
 * card also gets it below.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

/**
 * The place's campaigns tab: a vertical list of cards, 16dp from the sides and apart.
 */
class PlaceVerticalItemDecorator(
    private val padding: Int = DimenUtils.dp(16)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example with three cards: no top padding on the first, 16dp above the second and third,
        // 16dp below the third only, and 16dp at the sides of all three.
        outRect.set(padding, if (position == 0) 0 else padding, padding, if (position == state.itemCount - 1) padding else 0)
    }
}
