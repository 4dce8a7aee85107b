/*
 * Each row gets padding at its left, right and bottom, and the first row also gets it at the top,
 * so rows end up one padding apart.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils

/**
 * The place's about screen (description, ranks): 16dp at the sides and between rows.
 */
class PlaceAboutItemDecorator(
    private val padding: Int = DimenUtils.dp(16)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position (NO_POSITION, -1) gets no top padding, like any row
        // after the first.
        outRect.set(padding, if (position == 0) padding else 0, padding, padding)
    }
}
