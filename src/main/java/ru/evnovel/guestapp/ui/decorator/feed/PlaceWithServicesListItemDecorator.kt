/*
 * Spaces items in a row and gives each item 12dp below it and nothing above.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

class PlaceWithServicesListItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first item gets 16dp on its left and the last gets 16dp on its right. Inner edges
        // get half of 12dp, 6dp each, so neighbours sit 12dp apart, and a single item gets 16dp on
        // both sides.
        outRect.set(
            if (position == 0) DimenUtils.dp(16) else LEFT_AND_RIGHT_PADDING / 2,
            TOP_PADDING,
            if (position == state.itemCount - 1) DimenUtils.dp(16) else LEFT_AND_RIGHT_PADDING / 2,
            BOTTOM_PADDING
        )
    }

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dp(12)
        val BOTTOM_PADDING = DimenUtils.dp(12)
        val TOP_PADDING = DimenUtils.dp(0)
    }
}
