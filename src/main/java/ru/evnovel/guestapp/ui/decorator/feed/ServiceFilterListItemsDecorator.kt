/*
 * Spaces items in a row and gives each item 12dp above it and 16dp below.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

class ServiceFilterListItemsDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Outer edges of the first and last items get 16dp. Every inner edge gets
        // LEFT_AND_RIGHT_PADDING / 2 = 6dp, so adjacent items are 12dp apart, and a lone item is
        // both first and last.
        outRect.set(
            if (position == 0) DimenUtils.dp(16) else LEFT_AND_RIGHT_PADDING / 2,
            TOP_PADDING,
            if (position == state.itemCount - 1) DimenUtils.dp(16) else LEFT_AND_RIGHT_PADDING / 2,
            BOTTOM_PADDING
        )
    }

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dp(12)
        val BOTTOM_PADDING = DimenUtils.dp(16)
        val TOP_PADDING = DimenUtils.dp(12)
    }
}
