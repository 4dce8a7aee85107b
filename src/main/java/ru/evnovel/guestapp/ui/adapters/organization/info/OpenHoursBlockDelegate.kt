/*
 * Adapter delegate that claims positions holding an OpenHoursBlock. It inflates
 * item_place_tab_open_hours into an OpenHoursBlockViewHolder and hands it the block; all rendering
 * and expanding happen in that holder.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock

class OpenHoursBlockDelegate : AdapterDelegate<DisplayableItem>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            OpenHoursBlockViewHolder(layoutInflater.inflate(R.layout.item_place_tab_open_hours, parent, false))

    /**
     * Only OpenHoursBlock items match, which the casts in onBindViewHolder depend on.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean  =
            items[position] is OpenHoursBlock

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as OpenHoursBlockViewHolder).bind(items[position] as OpenHoursBlock)
    }
}
