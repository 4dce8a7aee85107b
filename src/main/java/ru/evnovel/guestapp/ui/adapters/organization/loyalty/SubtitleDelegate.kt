/*
 * Builds the list delegate for TitleWithAboutBlock items, which shows the item's title and, when
 * the item has a privilegesType, an about icon. Taps on the row pass that type to onClick. The
 * click listener is set once per created row, and the bind block runs for each item shown in it.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import app.rx2.isNotNull
import app.rx2.setVisibleOrInvisible
import app.ui.clicks.setOnSafeClickListener
import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate

object SubtitleDelegate {

    fun subtitleDelegate(
        onClick: (PlaceAboutType) -> Unit
    ): AdapterDelegate<DisplayableItem> {
        return adapterDelegate<TitleWithAboutBlock, DisplayableItem>(R.layout.item_place_tab_title_with_about) {
            val title = itemView.findViewById<TextView>(R.id.title)
            val aboutIcon = itemView.findViewById<RoundedImageView>(R.id.about_icon)
            itemView.setOnSafeClickListener {
                // The listener reads item when the tap happens, so it always uses the currently
                // bound item. Rows with a null privilegesType ignore taps.
                item.privilegesType?.let(onClick)
            }
            bind {
                title.text = item.title
                // The icon follows the same null check as the click handler, so it marks exactly
                // the rows that react to taps.
                aboutIcon.setVisibleOrInvisible(item.privilegesType.isNotNull)
            }
        }
    }
}
