/*
 * Tells DiffUtil how an old and a new active-search list differ, answering by position in the two
 * lists passed to the constructor. DiffUtil first asks areItemsTheSame to pair rows, then calls
 * areContentsTheSame only for pairs that matched; the two list sizes bound every position it
 * passes.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.model.active_search.SuggestItem
import ru.evnovel.guestapp.model.active_search.TagItem
import ru.evnovel.guestapp.model.active_search.TitleItem

class ActiveSearchDiffUtilsCallback(val oldItems: List<DisplayableItem>,
                                     val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Branches on the old item's type. Only place and tag rows match by id, so they can update
        // in place; title and suggest rows must be fully equal, so any change to them shows as a
        // remove plus an insert.
        return when (oldItem) {
            is TitleItem -> {
                oldItem == newItem
            }
            is SuggestItem -> {
                oldItem == newItem
            }
            is ShortPlaceItem -> {
                val newShortPlaceItem = newItem as? ShortPlaceItem
                newShortPlaceItem?.let {
                    oldItem.afishaId == newShortPlaceItem.afishaId
                } ?: false
            }
            is TagItem -> {
                val newTagItem = newItem as? TagItem
                newTagItem?.let {
                    oldItem.id == newTagItem.id
                } ?: false
            }
            else -> {
                false
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
