/*
 * Adapter delegate for InactiveBubblesBlock items. It inflates the inactive-bubbles layout into an
 * InactiveBubblesBlockViewHolder and binds each matching item. Unlike the active-bubbles delegate,
 * it takes no constructor arguments and passes no click callback.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock

class InactiveBubblesBlockDelegate(

) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean = items[pos] is InactiveBubblesBlock

    /**
     * Payloads are ignored, so every update is a full bind; the casts rely on isForViewType
     * routing only InactiveBubblesBlock items here.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as InactiveBubblesBlockViewHolder).bind(items[pos] as InactiveBubblesBlock)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        InactiveBubblesBlockViewHolder(inflater.inflate(R.layout.item_place_tab_inactive_bubbles, parent, false))
}
