package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two plain lists: subclasses say whether two items stand for the same
 * entry ([sameItems]) and whether it looks the same ([sameContent]).
 */
abstract class BaseDiffCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {

    abstract fun sameItems(newItem: T, oldItem: T): Boolean

    abstract fun sameContent(newItem: T, oldItem: T): Boolean

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameItems(newItems[newItemPosition], oldItems[oldItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameContent(newItems[newItemPosition], oldItems[oldItemPosition])
}
