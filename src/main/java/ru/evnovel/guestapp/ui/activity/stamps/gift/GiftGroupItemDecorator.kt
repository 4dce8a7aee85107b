/*
 * Spaces the gift list by giving every item 16dp side and top insets, and adds 24dp below only the
 * item at the last adapter position. Because each item carries its own top inset, neighbouring
 * cards end up 16dp apart.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dpToPx
import ru.evnovel.guestapp.utils.recycler.isLastPosition

class GiftGroupItemDecorator : RecyclerView.ItemDecoration() {
  /**
   * Converted to pixels once, when the decorator is constructed.
   */
  val paddingTop = dpToPx(16)
  val paddingBottom = dpToPx(24)
  val paddingStartOrEnd = dpToPx(16)

  override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
    val position = parent.getChildAdapterPosition(view)
    outRect.set(Rect(
        paddingStartOrEnd,
        paddingTop,
        paddingStartOrEnd,
        if (parent.isLastPosition(position)) paddingBottom else 0
    ))
  }
}
