package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

data class ServiceFiltersFeedListItem(
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    // Service filters are compared by title; other items only need to match in position
    override fun equals(other: Any?): Boolean = when (other) {
        is ServiceFiltersFeedListItem ->
            other.items.data.size == items.data.size &&
                    items.data.indices
                        .all {
                            // Every position is checked; with sizes equal, lists of only other
                            // items are always equal.
                            val newItem = items.data[it]
                            val oldItem = other.items.data[it]
                            // Only titles are compared, so a change in count, tags or selection
                            // alone leaves the item equal.
                            if (newItem is ServiceFilterListItem && oldItem is ServiceFilterListItem) {
                                newItem.title == oldItem.title
                            } else {
                                newItem !is ServiceFilterListItem && oldItem !is ServiceFilterListItem
                            }
                        }
        else -> false
    }
}
