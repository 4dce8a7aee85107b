package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

data class ServiceFiltersFeedListItem(
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    // Titles are compared only up to the first item that is not a service filter
    override fun equals(other: Any?): Boolean = when (other) {
        is ServiceFiltersFeedListItem ->
            other.items.data.size == items.data.size &&
                    items.data.indices
                        .takeWhile {
                            // takeWhile stops at the first position where either side is not a
                            // ServiceFilterListItem, so entries after it are never compared; with
                            // sizes equal, lists of only other items are always equal.
                            items.data[it] is ServiceFilterListItem &&
                                    other.items.data[it] is ServiceFilterListItem
                        }
                        .all {
                            // The casts cannot fail because takeWhile kept only positions where
                            // both sides are ServiceFilterListItem.
                            val newItem = items.data[it] as ServiceFilterListItem
                            val oldItem = other.items.data[it] as ServiceFilterListItem
                            // Only titles are compared, so a change in count, tags or selection
                            // alone leaves the item equal.
                            newItem.title == oldItem.title
                        }
        else -> false
    }
}
