package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Rows are the same entry, and look the same, when they are equal (calculateDiffSimple).
 */
class SimpleDiffUtilsCallback<T : DisplayableItem>(
    oldItems: List<T>,
    newItems: List<T>
) : BaseDiffCallback<T>(oldItems, newItems) {

    override fun sameItems(newItem: T, oldItem: T): Boolean = newItem == oldItem

    override fun sameContent(newItem: T, oldItem: T): Boolean = newItem == oldItem
}
