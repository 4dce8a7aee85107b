/*
 * Gives every list item the same left and right spacing and half the spacing above and below, so
 * two neighbours together leave one full gap. The first item gets firstItemTop above it instead,
 * and the last gets lastItemBottom below it.
 */
package ui.places

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
  private val firstItemTop: Int,
  private val lastItemBottom: Int,
  private val spacing: Int
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)

    val itemPosition = parent.getChildAdapterPosition(view)
    // A view with no adapter position, such as one being removed, keeps the zero offsets from
    // super.
    if (itemPosition == RecyclerView.NO_POSITION) {
      return
    }

    when (itemPosition) {
      0 -> {
        outRect.left = spacing
        outRect.top = firstItemTop
        outRect.right = spacing
        outRect.bottom = spacing / 2
      }
      // With a single item, position 0 matches the first branch, so that item gets spacing / 2
      // below rather than lastItemBottom.
      state.itemCount - 1 -> {
        outRect.left = spacing
        outRect.top = spacing / 2
        outRect.right = spacing
        outRect.bottom = lastItemBottom
      }
      else -> {
        outRect.left = spacing
        outRect.top = spacing / 2
        outRect.right = spacing
        outRect.bottom = spacing / 2
      }
    }
  }
}
