/*
 * Renders the feed row that names the current city and offers a button to change it. The adapter
 * asks isForViewType whether the item at a position is a ChangeCityFeedListItem, inflates the row
 * layout in onCreateViewHolder, and in onBindViewHolder hands that item and the constructor's
 * click callback to the holder, which fills the title and wires the button.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem

class ChangeCityDelegate(private val onClickListener: () -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ChangeCityFeedListItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both the item and the holder go through safe casts, so a mismatched item or holder
        // leaves the row unbound instead of throwing.
        val item = items[position] as? ChangeCityFeedListItem
        item?.let { (holder as? ViewHolder)?.bind(it, onClickListener) }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(R.layout.item_feed_change_city_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.change_city_title)
        private val button: Button = view.findViewById<MaterialButton>(R.id.change_city_button)

        fun bind(item: ChangeCityFeedListItem, onClickListener: () -> Unit) {
            // The city name from the bound item is substituted into the formatted title string, so
            // a recycled holder shows whichever city its latest item carries.
            title.text = view.context.getString(R.string.feed_change_city_title, item.city.name)
            button.setOnClickListener {
                onClickListener.invoke()
            }
        }
    }

}
