/*
 * Spaces items in a row with 16dp on each item's left and nothing on its right, so neighbours sit
 * 16dp apart. Only the last item also gets 16dp on its right, matching the leading edge. Top and
 * bottom offsets are zero.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

class HorizontalFeedListItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(
            LEFT_AND_RIGHT_PADDING,
            BOTTOM_AND_TOP_PADDING,
            if (position == state.itemCount - 1) LEFT_AND_RIGHT_PADDING else 0,
            BOTTOM_AND_TOP_PADDING
        )
    }

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dp(16)
        val BOTTOM_AND_TOP_PADDING = DimenUtils.dp(0)
    }
}
