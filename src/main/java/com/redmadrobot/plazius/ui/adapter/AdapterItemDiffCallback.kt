/*
 * Drives DiffUtil for AdapterItem lists that mix data rows with loader and error rows. Rows of
 * different view types never match. Only ITEM rows defer to the subclass's sameItems and
 * sameContent.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.AdapterItem

abstract class AdapterItemDiffCallback<T>(
	private val oldItems: List<AdapterItem<T>>,
	private val newItems: List<AdapterItem<T>>
) : DiffUtil.Callback() {

	abstract fun sameContent(oldItem: T?, newItem: T?): Boolean
	abstract fun sameItems(oldItem: T?, newItem: T?): Boolean

	override fun getNewListSize() = newItems.size

	override fun getOldListSize() = oldItems.size

	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = oldItems[oldItemPosition]
		val newItem = newItems[newItemPosition]

		return if (oldItem.type != newItem.type) {
			false
		} else when (oldItem.type) {
			// When the types agree, error rows and the next-page loader always count as the same
			// row, so DiffUtil keeps them in place.
			AdapterItem.ViewType.ERROR_PREV,
			AdapterItem.ViewType.ERROR_NEXT -> true
			AdapterItem.ViewType.LOADER_NEXT -> true
			AdapterItem.ViewType.ITEM -> sameItems(oldItem.item, newItem.item)
			// A previous-page loader never matches, so the old one is removed and the new one
			// inserted.
			AdapterItem.ViewType.LOADER_PREV -> false
		}
	}

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = oldItems[oldItemPosition]
		val newItem = newItems[newItemPosition]

		return if (oldItem.type != newItem.type) {
			false
		} else when (oldItem.type) {
			// ERROR_NEXT rows are always reported as changed, so they are rebound on every diff.
			AdapterItem.ViewType.ERROR_NEXT -> false
			// ERROR_PREV and LOADER_NEXT rebind only when the old row is flagged changed.
			AdapterItem.ViewType.ERROR_PREV -> !oldItem.changed
			AdapterItem.ViewType.LOADER_NEXT -> !oldItem.changed
			AdapterItem.ViewType.ITEM -> sameContent(oldItem.item, newItem.item)
			AdapterItem.ViewType.LOADER_PREV -> false
		}
	}



}
