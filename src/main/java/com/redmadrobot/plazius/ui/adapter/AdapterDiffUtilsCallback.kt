package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.AdapterItem

/**
 * DiffUtil callback over paged lists of [AdapterItem]: rows of different types (an item, a loader, an error) never
 * match; two item rows are compared by [sameItems] and [sameContent] on their data, and two rows of another type are
 * the same row.
 */
abstract class AdapterDiffUtilsCallback<T>(
    private val oldItems: List<AdapterItem<out T>>,
    private val newItems: List<AdapterItem<out T>>
) : DiffUtil.Callback() {

    abstract fun sameItems(oldData: T, newData: T): Boolean

    abstract fun sameContent(oldData: T, newData: T): Boolean

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        compare(oldItemPosition, newItemPosition, ::sameItems)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        compare(oldItemPosition, newItemPosition, ::sameContent)

    @Suppress("UNCHECKED_CAST")
    private fun compare(oldPosition: Int, newPosition: Int, same: (T, T) -> Boolean): Boolean {
        val old = oldItems[oldPosition]
        val new = newItems[newPosition]
        if (old.type != new.type) return false
        if (old.type != AdapterItem.ViewType.ITEM) return true
        return same(old.item as T, new.item as T)
    }
}
