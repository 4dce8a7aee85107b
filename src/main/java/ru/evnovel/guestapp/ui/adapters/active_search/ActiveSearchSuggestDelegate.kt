/*
 * Binds SuggestItem rows in the active-search list and forwards taps to the callback given at
 * construction. On recycling, each holder gets to run its own cleanup.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.active_search.SuggestItem

class ActiveSearchSuggestDelegate(
    private val onSuggestClick: (SuggestItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean {
        return items[pos] is SuggestItem
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_suggest, parent, false)
        return SuggestViewHolder(view)
    }
    override fun onBindViewHolder(items: List<DisplayableItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        // Only positions that passed isForViewType reach here, so the cast to SuggestItem matches.
        val suggest = items[pos] as SuggestItem
        (holder as SuggestViewHolder).bind(suggest, onSuggestClick)
    }
    /**
     * The cast assumes SuggestViewHolder is a BaseViewHolder. Its cleanup runs before the base
     * delegate's recycle handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
