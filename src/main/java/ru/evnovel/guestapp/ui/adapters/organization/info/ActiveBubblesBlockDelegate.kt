/*
 * Adapter delegate that claims ActiveBubblesBlock items, inflates the active-bubbles layout into
 * an ActiveBlockViewHolder and binds each block. The click callback passed at construction is
 * shared by every holder this delegate binds.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble

class ActiveBubblesBlockDelegate(
    private val onClick: (PlaceActiveBubble) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean = items[pos] is ActiveBubblesBlock

    /**
     * Payloads are ignored, so any change, even a partial one, rebuilds all bubbles; the casts
     * rely on isForViewType and onCreateViewHolder pairing this holder with this item type.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ActiveBlockViewHolder).bind(items[pos] as ActiveBubblesBlock, onClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ActiveBlockViewHolder(inflater.inflate(R.layout.item_place_tab_active_bubbles, parent, false))
}
