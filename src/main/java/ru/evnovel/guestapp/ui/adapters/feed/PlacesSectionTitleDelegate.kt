/*
 * Renders a plain section heading row in the feed. isForViewType accepts PlacesTitleItem entries,
 * onCreateViewHolder inflates the title layout, and onBindViewHolder writes the item's title into
 * the holder's text view.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import kotlinx.android.synthetic.main.item_feed_places_section_title.view.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem

class PlacesSectionTitleDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int,
    ): Boolean = items[position] is PlacesTitleItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as PlacesTitleItem
        (holder as? ViewHolder)?.title?.text = item.title
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(
                R.layout.item_feed_places_section_title,
                parent,
                false,
            )

        return ViewHolder(view)
    }

    inner class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The text view is looked up once per holder and reused whenever the row is recycled.
         */
        val title: TextView = itemView.feed_places_section_title
    }
}
