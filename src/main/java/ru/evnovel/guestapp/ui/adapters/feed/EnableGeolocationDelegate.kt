/*
 * Offers a switch in the feed that lets the user ask for geolocation to be enabled. The adapter
 * matches EnableGeolocationFeedListItem rows, inflates the switch layout, and on bind gives the
 * holder the constructor's callback. The holder then runs that callback each time the switch is
 * turned on.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem

class EnableGeolocationDelegate(
    private val switchStateEnabledListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EnableGeolocationFeedListItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? ViewHolder)?.run {
            bind(switchStateEnabledListener)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(R.layout.item_feed_enable_geolocation_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val geolocationSwitch: Switch = view.findViewById(R.id.enable_geolocation_switch)

        /**
         * Setting a new checked-change listener replaces any listener left from an earlier bind of
         * this recycled holder.
         */
        fun bind(onSwitchEnabledListener: () -> Unit) {
            // Unchecking the switch inside this listener fires the listener again with isChecked
            // false, which the if ignores. The callback therefore runs once per turn-on, and the
            // switch returns to off afterwards.
            geolocationSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onSwitchEnabledListener.invoke()
                    // The switch only triggers the request and is reset right away
                    geolocationSwitch.isChecked = false
                }
            }
        }

    }

}
