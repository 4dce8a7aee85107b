/*
 * Holds a titled row of feed items whose equals ignores the title and compares the item lists
 * position by position.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

data class PlaceFiltersFeedListItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    /**
     * Rows are equal when the lists have the same size and each index holds two
     * PlaceFilterListItem with equal filters; for example, [f1, f2] against [f1, f3] fails at
     * index 1, while two empty rows are equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is PlaceFiltersFeedListItem ->
            other.items.data.size == items.data.size &&
                    items.data.indices.all {
                        val newItem = items.data[it]
                        val oldItem = other.items.data[it]
                        if (newItem is PlaceFilterListItem && oldItem is PlaceFilterListItem) {
                            return@all newItem.filter == oldItem.filter
                        }
                        // A position where either item is some other type fails the whole check,
                        // so rows holding any other item are unequal.
                        false
                    }
        else -> false
    }
}
