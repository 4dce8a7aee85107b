/*
 * Adapter delegate for NetworkBlock rows. It inflates item_place_tab_network and claims only
 * positions holding a NetworkBlock. When bound, it makes the row's button pass that block's
 * network to the onClick callback given to the constructor. The holder is an inner class so its
 * click listener can reach onClick.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.NetworkBlock

class NetworkBlockDelegate(private val onClick: (Network) -> Unit) : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return NetworkBlockViewHolder(
                layoutInflater.inflate(
                        R.layout.item_place_tab_network,
                        parent,
                        false)
        )
    }

    /**
     * The adapter uses this check to pick this delegate, so onBindViewHolder's casts hold for the
     * items it receives.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
            items[position] is NetworkBlock

    /**
     * Payloads are ignored; each bind only resets the click listener.
     */
    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>) {
        (holder as NetworkBlockViewHolder).bind(items[position] as NetworkBlock)
    }

    inner class NetworkBlockViewHolder(view: View) : BaseViewHolder(view) {
        val button: TextView = view.findViewById(R.id.place_tab_network_button)

        fun bind(item: NetworkBlock) {
            // The listener is set again on every bind, so a recycled holder reports the network of
            // its current block.
            button.setOnClickListener { onClick(item.network) }
        }
    }
}
