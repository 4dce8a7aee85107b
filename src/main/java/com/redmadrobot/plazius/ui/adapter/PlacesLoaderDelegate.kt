/*
 * Adapter delegate that shows a static loader layout for PlaceholderItem rows.
 */
package com.redmadrobot.plazius.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import information.PlaceholderItem
import ru.platius.mobile.R

class PlacesLoaderDelegate : AdapterDelegate<DisplayableItem>() {
	override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
		// Claims only PlaceholderItem entries; every other item is left to other delegates.
		return items[position] is PlaceholderItem
	}

	override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
		// Inflates with attachToRoot false, because RecyclerView attaches the row itself.
		val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_places_loader, parent, false)
		return BasicViewHolder(
			view
		)
	}

	/**
	 * The loader layout carries no data, so binding does nothing.
	 */
	override fun onBindViewHolder(
		items: List<DisplayableItem>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {

	}

}
