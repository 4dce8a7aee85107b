/*
 * Diffs old and new tag-group screen lists for DiffUtil by position. Tags match by id, a group's
 * more-row by the id of its group, and group titles by title text. The search field and the empty
 * row match any row of the same type. Contents are compared with equals, so a matched tag whose
 * other fields changed is updated in place.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import logging.Logger

import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.search.TagGroupTitleItem
import ru.evnovel.guestapp.model.tag.PlaceTag

class TagGroupDiff(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // A safe cast on the new item returns null for a different type, and the elvis turns that
        // into false, so rows of mixed types never pair.
        return when (oldItem) {
            is PlaceTag -> {
                (newItem as? PlaceTag)?.let {
                    oldItem.id == it.id
                } ?: false
            }
            is TagGroupMoreItem -> {
                (newItem as? TagGroupMoreItem)?.let {
                    oldItem.group.id == it.group.id
                } ?: false
            }
            is TagGroupTitleItem -> {
                (newItem as? TagGroupTitleItem)?.let {
                    oldItem.title == it.title
                } ?: false
            }
            is SearchFieldItem -> {
                newItem is SearchFieldItem
            }
            is EmptyItem -> {
                newItem is EmptyItem
            }
            else -> {
                // Unlisted types are logged and answered false rather than thrown.
                Logger.tag(TAG)
                    .d(IllegalStateException("${oldItem::class} is not implemented in diff utils"))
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

    companion object {
        private const val TAG = "PlaceTabDiff"
    }

}
