/*
 * Adds the same fixed bottom offset to every RecyclerView item.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.platius.mobile.R

/**
 * Added bottom spacing to a RecyclerView item
 */
class BottomSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bottomSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the bottom edge is set, from the 16dp dimension converted to pixels once at
        // construction.
        outRect.bottom = bottomSpacing
    }
}
