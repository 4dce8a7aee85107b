/*
 * Adapter delegate for AddPromocodeItem rows: it inflates a full-width promo code layout and calls
 * clickListener when the row is tapped.
 */
package com.redmadrobot.plazius.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R

class AddPromocodeDelegate(private val clickListener: () -> Unit) : AdapterDelegate<DisplayableItem>() {


    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is AddPromocodeItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // Binding only sets the click listener, because the row shows no item data. A recycled
        // holder gets the listener again on each bind.
        holder.itemView.setOnClickListener { clickListener() }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BasicViewHolder(layoutInflater.inflate(R.layout.item_campaigns_add_promocode_fullwidth, parent, false))
    }
}
