/*
 * Shows history rows in a paged RecyclerView adapter, letting each HistoryListItem supply its own
 * view type, view holder and binding. Paging rows that are not items fall back to the base
 * adapter. New lists are applied through DiffUtil with HistoryDiffCallback, so only changed rows
 * are redrawn.
 */
package app.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.history3.HistoryListItem
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.adapter.PagedItemsAdapter

class HistoryAdapter(clickListener: (HistoryListItem) -> Unit,
                     loadPrevListener: () -> Unit,
                     loadNextListener: () -> Unit) : PagedItemsAdapter<HistoryListItem, BasicViewHolder>(clickListener, loadPrevListener, loadNextListener) {

    override fun changeItems(newValues: List<AdapterItem<HistoryListItem>>) {
        // The diff must be computed against the old items before they are replaced.
        val result = DiffUtil.calculateDiff(HistoryDiffCallback(items, newValues))
        // toList makes a new list, so later changes to the caller's list do not alter the
        // adapter's items.
        items = newValues.toList()
        result.dispatchUpdatesTo(this)
    }

    override fun bindItem(item: HistoryListItem, view: View, holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        item.bindViewHolder(holder)
        view.setOnClickListener { clickListener.invoke(item) }
    }

    override fun getItemViewType(position: Int): Int {
        // Only ITEM rows carry a HistoryListItem; other row types are left to the base adapter.
        return if (items[position].type == AdapterItem.ViewType.ITEM) {
            items[position].item!!.viewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder is built by the first current item with the requested viewType, so at least
        // one such item must be in the list or the non-null assertion throws.
        return items
                .firstOrNull { (it.item?.viewType ?: -1) == viewType }
                ?.item
                ?.createViewHolder(parent.context, parent)!!
    }

    override fun createItemHolder(container: ViewGroup, viewType: Int): BasicViewHolder {
        throw UnsupportedOperationException("viewType is not defined: $viewType")
    }

}
