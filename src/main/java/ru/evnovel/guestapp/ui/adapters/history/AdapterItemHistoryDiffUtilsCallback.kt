/*
 * Tells DiffUtil, through AdapterDiffUtilsCallback, which history rows are the same row and
 * whether their content changed. Both checks return false for nulls or differing itemId, then
 * compare by row kind: headers by their day's millis, cards by their last entry.
 */
package ru.evnovel.guestapp.ui.adapters.history

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.AdapterDiffUtilsCallback

class AdapterItemHistoryDiffUtilsCallback(
        oldItems: List<AdapterItem<AdapterItemHistory>>,
        newItems: List<AdapterItem<AdapterItemHistory>>
) : AdapterDiffUtilsCallback<AdapterItemHistory?>(oldItems, newItems) {
    override fun sameContent(item1: AdapterItemHistory?, item2: AdapterItemHistory?): Boolean {
        if (item1 == null || item2 == null) return false
        if (item1.itemId != item2.itemId) return false

        // Equal itemId means the same subclass, so the cast of item2 holds. For cards only the
        // entry count and the last entry are compared.
        when (item1) {
            is AdapterItemHistory.DateItem -> {
                item2 as AdapterItemHistory.DateItem
                return item1.date.value.millis == item2.date.value.millis
            }
            is AdapterItemHistory.ComposedValuesItem -> {
                item2 as AdapterItemHistory.ComposedValuesItem
                return item1.items.size == item2.items.size &&
                        item1.items.lastOrNull() == item2.items.lastOrNull()
            }
        }

        // Reached only when item1 is neither of the two subclasses handled above; such rows count
        // as unchanged.
        return true
    }

    override fun sameItems(item1: AdapterItemHistory?, item2: AdapterItemHistory?): Boolean {
        if (item1 == null || item2 == null) return false
        if (item1.itemId != item2.itemId) return false

        return when (item1) {
            is AdapterItemHistory.DateItem -> {
                item2 as AdapterItemHistory.DateItem
                item1.date.value.millis == item2.date.value.millis
            }
            is AdapterItemHistory.ComposedValuesItem -> {
                item2 as AdapterItemHistory.ComposedValuesItem
                // Cards count as the same row when their last entries have equal sum, both null
                // included; e.g. two cards whose last entries both have sum 500 match.
                item1.items.lastOrNull()?.sum == item2.items.lastOrNull()?.sum
            }
        }
    }
}
