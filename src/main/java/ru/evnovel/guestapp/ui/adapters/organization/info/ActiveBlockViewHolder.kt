/*
 * Builds a row of tappable, single-line pill labels inside a FlexboxLayout from a list of active
 * bubbles. bind passes the block's list and the click callback to addBubblesIfNeed. That method
 * first removes any earlier children. For each item it then creates a FrameLayout wrapper holding
 * a styled TextView with the item's icon before the text. Sizes come from dp values in the
 * companion object, computed once when the class is first used.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import app.rx2.dpToPx
import app.rx2.getViewDrawable
import app.rx2.setPaddingLeft
import app.rx2.setPaddingRight
import com.google.android.flexbox.FlexboxLayout
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble

class ActiveBlockViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Sole parent of every bubble wrapper; its child count decides whether old bubbles must be
     * removed first.
     */
    private val container = view.findViewById<FlexboxLayout>(R.id.place_tab_active_bubbles_container)

    private fun addBubblesIfNeed(list: List<PlaceActiveBubble>, onClick: (PlaceActiveBubble) -> Unit) {

        // Bubbles are rebuilt on every bind, so a rebind with other data replaces the old views
        // and click handlers.
        if (container.childCount > 0) {
            //already added
            container.removeAllViews()
        }
        val context = container.context

        list.forEachIndexed { index, item ->
            val bubbleContainer = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // the last bubble gets no end padding
                val endPadding = if (index == list.lastIndex) 0 else BUBBLE_END_PADDING
                // The bottom padding keeps a gap under each bubble, and the end padding spaces
                // bubbles apart within a row.
                setPadding(0, 0, endPadding, BASE_MARGIN)
                // The listener sits on the wrapper, not the TextView, so taps on the padding count
                // too; each lambda captures its own item, so each wrapper reports only its bubble.
                setOnClickListener {
                    onClick(item)
                }
                // The inner TextView is not made clickable, so its touches fall through to this
                // wrapper.
                isClickable = true
                isFocusable = true
            }

            // bubble
            val bubble = TextView(context).apply {
                // The fixed 52dp height, together with CENTER_VERTICAL, one line and END
                // ellipsizing, keeps every pill the same height; long text is cut with an ellipsis
                // instead of wrapping.
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, BUBBLE_HEIGHT)
                text = item.text
                maxLines = BUBBLE_MAX_LINES
                setPaddingLeft(BUBBLE_CONTENT_START_END_PADDING)
                gravity = Gravity.CENTER_VERTICAL
                setPaddingRight(BUBBLE_CONTENT_START_END_PADDING)
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = DEFAULT_PADDING
                background = getViewDrawable(R.drawable.place_tab_info_item_background)
                // Places the icon resource at the start; the three zeros mean no top, end or
                // bottom drawable, and an icon of 0 shows none at all.
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                setTextAppearance(R.style.R14)
            }
            // adding
            bubbleContainer.addView(bubble)
            container.addView(bubbleContainer)
        }
    }

    /**
     * Rebuilds the bubbles on every bind from the block's current data; an empty list leaves the
     * container empty.
     */
    fun bind(item: ActiveBubblesBlock, onClick: (PlaceActiveBubble) -> Unit) {
        addBubblesIfNeed(item.data, onClick)
    }

    /**
     * Pixel sizes shared by all holders, converted from dp.
     */
    companion object {
        private const val BUBBLE_MAX_LINES = 1
        private val BASE_MARGIN = dpToPx(12)
        private val BUBBLE_HEIGHT = dpToPx(52)
        private val DEFAULT_PADDING = dpToPx(8)
        private val BUBBLE_CONTENT_START_END_PADDING = dpToPx(12)
        private val BUBBLE_END_PADDING = dpToPx(12)
    }
}
