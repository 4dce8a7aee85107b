/*
 * Builds the list delegate that shows a TitleBlock as a tappable title row. Its view holder is set
 * up once with the click handler, and bind then refreshes only the text for whichever TitleBlock
 * is bound.
 */
package ru.evnovel.guestapp.ui.adapters.organization

import android.widget.TextView
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.platius.mobile.R

object TitleBlockDelegate {

    fun titleBlockDelegate(onClickListener: () -> Unit): AdapterDelegate<DisplayableItem> =
        adapterDelegate<TitleBlock, DisplayableItem>(R.layout.item_place_tab_title) {

            val title: TextView = itemView.findViewById(R.id.placeTabTitle)
            // The handler is attached once per view holder, outside bind, so recycling does not
            // add it again. It takes no item, so every title row fires the same callback whichever
            // title it shows.
            title.setOnSafeClickListener { onClickListener() }

            bind {
                // Only the text changes per item; views keep no other item state.
                title.text = item.title
            }
        }
}
