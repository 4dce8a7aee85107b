/*
 * Snapshot of an order's displayable items and whether the split button shows, compared by value.
 */
package app.checkin4

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class OrderUpdatingState(
    val items: List<DisplayableItem>,
    val shouldShowSplitButton: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderUpdatingState) return false

        // List equality compares the items element by element and in order, using each item's own
        // equals.
        if (items != other.items) return false
        if (shouldShowSplitButton != other.shouldShowSplitButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // The boolean adds 1 or 0 to the hash.
        result = 31 * result + (if (shouldShowSplitButton) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OrderUpdatingState(items=$items, shouldShowSplitButton=$shouldShowSplitButton)"
    }
}
