/*
 * Renders the "more" tile shown after a tag group: the delegate claims TagGroupMoreItem positions
 * and inflates item_tag_more for them. On each bind, the holder paints a rounded gray background,
 * wires a click that hands the item's group to the constructor callback, and shows or hides the
 * count. The corner radius is converted from dp once, on first use, and shared by every holder of
 * this delegate.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dpToPx
import app.rx2.dpToPxFloat
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setPaddingBottom
import app.rx2.setPaddingTop
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

class TagMoreItemDelegate(private val onMoreClickListener: (PlaceTagGroup) -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    /**
     * Lazy, so the dp-to-pixel conversion runs only when the first tile is bound.
     */
    private val radius by lazy { TAG_RADIUS.dpToPxFloat }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is TagGroupMoreItem

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) =
        (holder as TagGroupMoreItemViewHolder).bind(items[position] as TagGroupMoreItem)

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        TagGroupMoreItemViewHolder(layoutInflater.inflate(R.layout.item_tag_more, parent, false))


    inner class TagGroupMoreItemViewHolder(private val view: View) : BaseViewHolder(view) {

        val count: TextView = itemView.findViewById(R.id.moreCount)

        private fun getColorDrawable(context: Context) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // All eight values (an x and a y radius for each corner) use the same radius, so every
            // corner is rounded equally.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            setColor(ContextCompat.getColor(context, R.color.gray_eleven))
        }

        fun bind(item: TagGroupMoreItem) {
            view.apply {
                val container = findViewById<LinearLayout>(R.id.tagMoreContainer)
                container.background = getColorDrawable(container.context)
                // Set again on each bind so that a recycled tile reports the group of its current
                // item.
                container.setOnClickListener { onMoreClickListener.invoke(item.group) }

                val moreCount = findViewById<TextView>(R.id.moreCount)
                // Two-digit counts get extra vertical padding
                if ((item.count ?: 0) > 9) {
                    moreCount.setPaddingTop(4.dpToPx)
                    moreCount.setPaddingBottom(4.dpToPx)
                } else {
                    moreCount.setPaddingTop(0)
                    moreCount.setPaddingBottom(0)
                }
                // A count of 12 shows "12" with 4dp padding, while 0 or null leaves the view gone.
                if (item.count != null && item.count!! > 0) {
                    moreCount.text = item.count.toString()
                    moreCount.makeVisible()
                } else {
                    moreCount.makeGone()
                }
            }
        }
    }

    companion object {
        /**
         * Value in dp, converted to pixels by radius.
         */
        private const val TAG_RADIUS = 22
    }

}
