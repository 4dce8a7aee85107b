/*
 * Only the last row is offset, at its bottom, by bottomPadding (24dp by default); all other sides
 * stay zero.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

/**
 * The privileges tab: room under its last row so that it clears the bottom of the screen.
 */
class PlacePrivilegesBottomItemDecorator(
    private val bottomPadding: Int = DimenUtils.dp(24)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With a single row, that row is both first and last and gets the padding; with an empty
        // list nothing is laid out.
        outRect.set(0, 0, 0, if (position == state.itemCount - 1) bottomPadding else 0)
    }
}
