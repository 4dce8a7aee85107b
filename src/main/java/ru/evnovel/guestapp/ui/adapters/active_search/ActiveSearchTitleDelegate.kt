/*
 * Supplies title rows to a delegate-based RecyclerView adapter. It claims any row whose item is a
 * TitleItem, inflates the title layout into a TitleViewHolder, and binds the item's text.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.active_search.TitleItem

class ActiveSearchTitleDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean {
        return items[position] is TitleItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the row layout params from the list
        // without adding it; the list attaches it later.
        val view = layoutInflater.inflate(R.layout.item_active_search_title, parent, false)

        return TitleViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as TitleItem
        (holder as TitleViewHolder).bind(item)
    }

    /**
     * Every holder made here is a TitleViewHolder, which is a BaseViewHolder, so the cast holds.
     * The holder's own cleanup runs before the delegate's.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
