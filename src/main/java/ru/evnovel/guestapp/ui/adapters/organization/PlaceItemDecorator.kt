/*
 * Sets horizontal insets for organization list items: every child except a nested RecyclerView
 * gets equal left and right padding, and no child gets vertical spacing.
 */
package ru.evnovel.guestapp.ui.adapters.organization

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils

class PlaceItemDecorator : RecyclerView.ItemDecoration() {
    /**
     * Computed once when the decorator is created, so every item in every list using this instance
     * gets the same inset.
     */
    private val paddingStartAndEnd = DimenUtils.dpToPx(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Nested RecyclerViews get no side padding, all other items do
        val isViewPagerItem = (view is RecyclerView)
        // Rect.set takes left, top, right, bottom, so padding goes on both sides and top and
        // bottom stay zero; the sides are equal, so the layout direction does not matter.
        outRect.set(
            if (isViewPagerItem) 0 else paddingStartAndEnd,
            0, if (isViewPagerItem) 0 else paddingStartAndEnd,
            0
        )
    }
}
