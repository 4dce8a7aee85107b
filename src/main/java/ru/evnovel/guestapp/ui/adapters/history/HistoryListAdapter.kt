/*
 * Feeds history rows to a RecyclerView through BaseXPaginationAdapter, which takes the click
 * listener and the previous-page and next-page listeners. Each new list is diffed against the
 * current one. Each ITEM row's itemId serves as its view type, the first item carrying that id
 * builds the holder, and each item then binds itself.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.evnovel.guestapp.ui.adapters.BaseXPaginationAdapter

class HistoryListAdapter(clickListener: (AdapterItemHistory) -> Unit,
                         loadPrevListener: () -> Unit, loadNextListener: () -> Unit) :
    BaseXPaginationAdapter<AdapterItemHistory, BasicViewHolder>(
        clickListener,
        loadPrevListener,
        loadNextListener
    ) {

    override fun changeItems(newValues: List<AdapterItem<AdapterItemHistory>>) {
        // The diff must be computed before items is replaced, because the callback compares the
        // old list with newValues; dispatching afterwards lets RecyclerView see counts that match
        // the new list.
        val diff = DiffUtil.calculateDiff(AdapterItemHistoryDiffUtilsCallback(items, newValues))

        this.items = newValues.toMutableList()
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == AdapterItem.ViewType.ITEM) {
            // Items that share an itemId share a view type, so they reuse each other's holders.
            items[position].item!!.itemId
        } else {
            super.getItemViewType(position)
        }
    }

    // The view type is the item id, so the holder is created by the first item carrying that id
    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder =
        items.firstOrNull { it.item?.itemId ?: -1 == viewType }?.item?.createViewHolder(
            parent.context,
            parent
        )!!


    override fun bindItem(item: AdapterItemHistory, view: View, holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder == null) return

        item.onBind(holder)
        // The listener is set again on every bind, so a recycled view reports the item now bound
        // to it.
        view.setOnClickListener { clickListener(item) }
    }

    /**
     * Holders come from onCreateCustomViewHolder instead, and this override throws for any
     * viewType it receives.
     */
    override fun createItemHolder(container: ViewGroup, viewType: Int): BasicViewHolder {
        throw UnsupportedOperationException("viewType is not defined: $viewType");
    }
}
