/*
 * Renders a rank notification card (RankNotificationData) with a title and an optional body text.
 * Each bind makes the container and title visible and fills in the title. It then shows or removes
 * the body depending on whether the text is empty. Every branch sets the body's visibility
 * explicitly, because a recycled holder keeps whatever state the previous item left.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evvalin.RankNotificationData
import app.rx2.makeVisible
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.recycler.ViewHolder
import ru.platius.mobile.R

class RanksNotificationDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // Any RankNotificationData matches, whatever its contents.
        return items[position] is RankNotificationData
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Unlike the rank row delegates, this one uses the inflater that is passed in.
        val view = layoutInflater.inflate(R.layout.item_rank_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val item = items[position] as RankNotificationData
        with(holder.itemView) {
            // The container and title are made visible on every bind, so no earlier state of the
            // recycled view can leave them hidden.
            findViewById<LinearLayout>(R.id.place_rank_notification_container).makeVisible()
            // An empty text hides the body view.
            val isTextEmpty = item.text.isEmpty()
            findViewById<TextView>(R.id.place_rank_notification_title).makeVisible()
            findViewById<TextView>(R.id.place_rank_notification_title).text = item.title
            // Only a non-empty text makes the body visible; otherwise it is hidden.
            if (!isTextEmpty) {
                findViewById<TextView>(R.id.place_rank_notification_text).makeVisible()
                findViewById<TextView>(R.id.place_rank_notification_text).text = item.text
            } else {
                // GONE rather than INVISIBLE, so an empty body takes no space and the card shrinks
                // to just the title.
                findViewById<TextView>(R.id.place_rank_notification_text).visibility = View.GONE
            }
        }
    }
}
