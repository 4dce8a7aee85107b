/*
 * Shows placeholder feed rows that carry only a title, as one AdapterDelegate in the feed adapter.
 * isForViewType claims FeedStubListItem positions, onCreateViewHolder inflates the stub layout and
 * caches its title view, and onBindViewHolder copies the item's title into that view.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.FeedStubListItem

class FeedStubDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int): Boolean = items.get(position) is FeedStubListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_feed_stub, parent, false))
    }

    override fun onBindViewHolder(items: MutableList<out DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<out Any>) {
        // The cast holds because the adapter binds this delegate only at positions it claimed in
        // isForViewType. Any other item here would throw ClassCastException.
        val item = items.get(position) as FeedStubListItem

        if (holder is ViewHolder) {
            holder.title.text = item.title
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.feed_stub_title)
    }

}
