/*
 * Renders each TitleItem in a delegating list as a header row. isForViewType claims positions that
 * hold a TitleItem, onCreateViewHolder inflates the header layout into a TitleViewHolder, and
 * onBindViewHolder copies the item's text into it. The casts in bind and recycle assume the
 * adapter sends only this delegate's items and holders here.
 */
package ru.evnovel.guestapp.ui.adapters.favorites_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.active_search.TitleItem

class FavoritesTitleDelegate : AdapterDelegate<DisplayableItem>() {
    /**
     * The delegate is chosen by the runtime type of the item at position, so position must be a
     * valid index into items.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is TitleItem

    /**
     * Payloads are ignored, so a partial update rebinds the whole row. A holder or item from
     * another delegate would fail the casts with ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as TitleViewHolder).bind(items[position] as TitleItem)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        layoutInflater.inflate(R.layout.item_favorites_title, parent, false).let(::TitleViewHolder)

    /**
     * The holder's own recycle hook runs before the base delegate's handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }

    inner class TitleViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The view is looked up once when the holder is created, not on every bind.
         */
        private val name: TextView = view.findViewById(R.id.favorites_title)

        fun bind(item: TitleItem) {
            name.text = item.text
        }
    }
}
