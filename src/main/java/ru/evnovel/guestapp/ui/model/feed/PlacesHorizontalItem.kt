/*
 * Holds a titled row of feed items whose equals ignores the title and matches places position by
 * position.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace

data class PlacesHorizontalItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    /**
     * Rows are equal only when the sizes match and each index holds two ShortPlace with the same
     * idAfisha; no other ShortPlace field is compared, so places with idAfisha 7 at index 0 in
     * both rows match even if their other data differs.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is PlacesHorizontalItem ->
            other.items.data.size == items.data.size &&
                    items.data.indices.all {
                        val newItem = items.data[it]
                        val oldItem = other.items.data[it]
                        if (newItem is ShortPlace && oldItem is ShortPlace) {
                            return@all newItem.idAfisha == oldItem.idAfisha
                        }
                        // Any position holding something other than a ShortPlace makes the rows
                        // unequal, while two empty rows still compare equal.
                        false
                    }
        else -> false
    }
}
