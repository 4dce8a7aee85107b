/*
 * Compares DisplayableItem lists for DiffUtil, with an identity rule for each supported item class
 * and equals for content.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.checkin4.CurrencyItem
import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import items2.EmptyStateItem
import items2.ProgressItem

class DisplayableItemDiffCallback(
    private val oldItems: List<DisplayableItem>,
    private val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Items of different classes, or of unlisted classes, never match. Empty-state and
        // progress rows always match their counterpart.
        return when {
            oldItem is CurrencyItem && newItem is CurrencyItem -> {
                oldItem.amount == newItem.amount
            }
            oldItem is EmptyStateItem && newItem is EmptyStateItem -> {
                true
            }
            oldItem is ProgressItem && newItem is ProgressItem -> {
                true
            }
            // Because identity includes quantity, changing an order line from 1 to 2 is a remove
            // plus an insert, not a rebind.
            oldItem is OrderItem && newItem is OrderItem -> {
                oldItem.quantity == newItem.quantity
                        && oldItem.name == newItem.name
                        && oldItem.totalPrice == newItem.totalPrice
            }
            else -> false
        }
    }


    /**
     * Relies on the items' equals, so classes without value equality compare by reference here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
