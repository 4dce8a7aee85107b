/*
 * Renders the feed row that offers to turn on push notifications, as one AdapterDelegate in a
 * delegate-based RecyclerView adapter. isForViewType claims positions holding
 * EnablePushNotificationFeedListItem, onCreateViewHolder inflates the row and looks up its switch,
 * and onBindViewHolder passes the constructor's callback to the holder, which runs it when the
 * switch turns on.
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
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem

class EnablePushNotificationsDelegate(
    private val switchStateEnabledListener: () -> (Unit)
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int): Boolean {
        return items[position] is EnablePushNotificationFeedListItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_enable_push_notifications_layout, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<out Any>
    ) {
        if (holder is ViewHolder) {
            // Binding happens on each bind and on recycled holders, and setOnCheckedChangeListener
            // replaces any earlier listener, so one switch never holds two callbacks.
            holder.bind(switchStateEnabledListener)
        }
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val enableSwitch: Switch = view.findViewById(R.id.enable_push_notifications_switch)

        fun bind(onSwitchEnabledListener: () -> Unit) {
            // Only a change to checked runs the callback; turning the switch off does nothing.
            enableSwitch.setOnCheckedChangeListener { _, isEnabled ->
                if (isEnabled) {
                    onSwitchEnabledListener()
                }
            }
        }
    }
}
