/*
 * Binds TagItem rows in the active-search list and forwards taps to the callback given at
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
import ru.evnovel.guestapp.model.active_search.TagItem

class ActiveSearchTagDelegate(
    private val onTagClick: (TagItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean {
        return items[pos] is TagItem
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_tag, parent, false)
        return TagViewHolder(view)
    }
    override fun onBindViewHolder(items: List<DisplayableItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        // Only positions that passed isForViewType reach here, so the cast to TagItem matches.
        val tag = items[pos] as TagItem
        (holder as TagViewHolder).bind(tag, onTagClick)
    }
    /**
     * The cast assumes TagViewHolder is a BaseViewHolder. Its cleanup runs before the base
     * delegate's recycle handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
