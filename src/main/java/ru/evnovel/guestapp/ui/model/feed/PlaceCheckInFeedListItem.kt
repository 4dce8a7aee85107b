/*
 * Feed row wrapping a list of nested items with no title, so equality and hashing rely only on the
 * items value.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

data class PlaceCheckInFeedListItem(
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {

    override fun equals(other: Any?): Boolean {
        // Returns true at once for the same instance, then defers to the items value's own
        // equality.
        if (this === other) return true
        if (other !is PlaceCheckInFeedListItem) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
