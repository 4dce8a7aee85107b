/*
 * Shows a dismissible RecyclerView row for NoLocationAccessItem entries inside an
 * AdapterDelegate-based adapter. isForViewType claims a position only when its item is a
 * NoLocationAccessItem. onCreateViewHolder inflates item_no_location_access into a ViewHolder, and
 * onBindViewHolder fills its three texts. The action and close buttons call the two constructor
 * callbacks, which receive no item, so every such row triggers the same handlers.
 */
package ru.evnovel.guestapp.ui.adapters.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R

class NoLocationAccessDelegate(
    private val onActionClick: () -> Unit,
    private val onCloseClick: () -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is NoLocationAccessItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as NoLocationAccessItem
        (holder as? ViewHolder)?.bind(item)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_no_location_access, parent, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so its click listeners can reach the delegate's onActionClick and
     * onCloseClick.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.title)
        private val descriptionView = view.findViewById<TextView>(R.id.description)
        private val actionButton = view.findViewById<Button>(R.id.action_button)
        private val closeButton = view.findViewById<ImageButton>(R.id.close_button)

        fun bind(item: NoLocationAccessItem) {
            titleView.text = item.title
            descriptionView.text = item.description
            actionButton.text = item.actionText

            // Listeners are set again on each bind, so a reused holder keeps calling the current
            // delegate's callbacks.
            actionButton.setOnClickListener { onActionClick() }
            closeButton.setOnClickListener { onCloseClick() }
        }
    }
}
