/*
 * Gives each list item defaultPadding on its left, top and right sides.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

class BaseListItemDecorator(
    private val defaultPadding: Int = DimenUtils.dp(16),
    private val lastItemPadding: Int = DimenUtils.dp(100)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The bottom offset is zero except on the last item, so the gap between neighbours comes
        // only from each item's top offset, and the last item gets lastItemPadding below it.
        outRect.set(
            Rect(
                defaultPadding,
                defaultPadding,
                defaultPadding,
                if (position == state.itemCount - 1) lastItemPadding else 0
            )
        )
    }
}
