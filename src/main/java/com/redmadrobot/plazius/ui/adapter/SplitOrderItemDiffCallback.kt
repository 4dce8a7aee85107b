/*
 * DiffUtil callback for split-order lists, matching rows by itemId and comparing contents by
 * equals.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class SplitOrderItemDiffCallback(
    private val oldItems: List<DisplayableItem>,
    private val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every entry in both lists must be a SlitOrderListItem; any other type makes this cast
        // throw.
        val oldItem = oldItems[oldItemPosition] as SlitOrderListItem
        val newItem = newItems[newItemPosition] as SlitOrderListItem
        // A row with the same itemId but changed fields is kept in place and rebound by
        // areContentsTheSame.
        return newItem.itemId == oldItem.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition] as SlitOrderListItem
        val newItem = newItems[newItemPosition] as SlitOrderListItem
        return oldItem == newItem
    }
}
