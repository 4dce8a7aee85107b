/*
 * Provides two adapter delegates for the loyalty section, one for the current rank row and one for
 * a rank notification card. Each delegate finds its text views once per holder and writes every
 * text on each bind, with no payload checks and no click handling.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.evvalin.RankNotificationData
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.CurrentRankListItem

object RankDelegate {

    /**
     * Typed for CurrentRankListItem and inflates the current-rank layout.
     */
    fun rankDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<CurrentRankListItem, DisplayableItem>(R.layout.item_place_tab_current_rank) {
            val rankName = itemView.findViewById<TextView>(R.id.rank_name)
            val cashback = itemView.findViewById<TextView>(R.id.cashback)
            val rankArchiveSum = itemView.findViewById<TextView>(R.id.rank_archive_sum)
            // All three texts are rewritten on every bind, so a recycled view never keeps values
            // from an earlier rank.
            bind {
                rankName.text = item.rankName
                cashback.text = item.cashback
                rankArchiveSum.text = item.archiveSum
            }
        }

    /**
     * Typed for RankNotificationData and takes no callback, so this row reacts to no clicks here.
     */
    fun rankNotificationDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<RankNotificationData, DisplayableItem>(R.layout.item_rank_notification) {
            val notificationTitle = itemView.findViewById<TextView>(R.id.notification_title)
            val notificationText = itemView.findViewById<TextView>(R.id.notification_text)
            // Title and text are both overwritten on each bind, whether it is a full or a partial
            // one.
            bind {
                notificationTitle.text = item.title
                notificationText.text = item.text
            }
        }
}
