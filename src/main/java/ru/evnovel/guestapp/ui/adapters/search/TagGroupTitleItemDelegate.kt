/*
 * Renders group-title rows in a RecyclerView of mixed displayable items: the delegate claims
 * positions holding a TagGroupTitleItem, inflates item_tag_group for them, and its holder puts the
 * item's title into the groupTitle view. Spacing between groups comes from top padding set at bind
 * time.
 */
package ru.evnovel.guestapp.ui.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dpToPx
import app.rx2.setPaddingTop
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.search.TagGroupTitleItem

class TagGroupTitleItemDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is TagGroupTitleItem

    /**
     * The casts hold because the adapter only binds positions for which isForViewType returned
     * true.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) =
        (holder as TagGroupTitleViewHolder).bind(items[position] as TagGroupTitleItem)

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = TagGroupTitleViewHolder(layoutInflater.inflate(
            R.layout.item_tag_group, parent, false))


    inner class TagGroupTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.groupTitle)

        fun bind(item: TagGroupTitleItem) {
            title.text = item.title
            // Padding is set in both cases so that a recycled view does not keep 10dp when it is
            // bound at position 0.
            itemView.setPaddingTop(if (adapterPosition == 0) 0 else 10.dpToPx)
        }

    }

}
