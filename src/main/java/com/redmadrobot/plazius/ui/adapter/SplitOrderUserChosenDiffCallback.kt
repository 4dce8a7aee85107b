/*
 * Diff rules for the split-order chosen-items list, built on BaseDiffCallback.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class SplitOrderUserChosenDiffCallback(
	oldItems: List<DisplayableItem>,
	newItems: List<DisplayableItem>
) : BaseDiffCallback<DisplayableItem>(oldItems, newItems) {

	override fun sameContent(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean
		= newItem == oldItem

	override fun sameItems(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
		if (newItem is SplitOrderUserChosenItem && oldItem is SplitOrderUserChosenItem) {
			newItem.itemId == oldItem.itemId
		} else {
			newItem is SplitOrderUserChosenOverallItem &&
					oldItem is SplitOrderUserChosenOverallItem
		}

}
