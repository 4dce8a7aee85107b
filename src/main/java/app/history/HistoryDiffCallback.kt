/*
 * Tells DiffUtil which history rows are the same entry and whether their content changed. Date
 * headers match on their date in milliseconds. Order rows are identified by the sum of their first
 * entry and compared on entry count and first entry.
 */
package app.history

import app.history3.HistoryListItem
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.AdapterDiffUtilsCallback as DiffCallback

class HistoryDiffCallback(oldItems: List<AdapterItem<HistoryListItem>>,
                          newItems: List<AdapterItem<HistoryListItem>>) : DiffCallback<HistoryListItem?>(oldItems, newItems) {

    override fun sameContent(oldValue: HistoryListItem?, newValue: HistoryListItem?): Boolean {
        when {
            // A null on either side always counts as different.
            oldValue == null || newValue == null -> return false
            // The casts below rely on an equal viewType meaning the same subtype.
            oldValue.viewType != newValue.viewType -> return false
            oldValue is HistoryListItem.DateHeaderItem ->
                return oldValue.date.value.millis == (newValue as HistoryListItem.DateHeaderItem).date.value.millis
            // For example, 3 entries against 4 gives false; equal counts with equal first entries
            // gives true, so differences beyond the first entry do not affect the result.
            oldValue is HistoryListItem.OrderItem2 -> {
                val newItem = newValue as HistoryListItem.OrderItem2
                if (oldValue.items.count() != newItem.items.count()
                        || oldValue.items.firstOrNull() != newItem.items.firstOrNull()) {
                    return false
                }
            }
        }
        // Any other subtype with matching viewType counts as unchanged.
        return true
    }

    /**
     * Any subtype other than date header or order is never the same item, so such rows are always
     * replaced.
     */
    override fun sameItems(oldValue: HistoryListItem?, newValue: HistoryListItem?): Boolean =
            when {
                oldValue == null || newValue == null -> false
                oldValue.viewType != newValue.viewType -> false
                oldValue is HistoryListItem.DateHeaderItem ->
                    oldValue.date.value.millis == (newValue as HistoryListItem.DateHeaderItem).date.value.millis
                oldValue is HistoryListItem.OrderItem2 -> {
                    val newItem = newValue as HistoryListItem.OrderItem2
                    // With no entries on both sides both ids are null, and the rows match.
                    val oldId = oldValue.items.firstOrNull()?.sum
                    val newId = newItem.items.firstOrNull()?.sum
                    oldId == newId
                }
                else -> false
            }
}
