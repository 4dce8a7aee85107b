/*
 * Adapter delegate that claims list positions holding a ServicesBlock. For those positions it
 * inflates the services row into a ServicesViewHolder and gives the holder this delegate's click
 * callback. On bind it passes the block's service types and place to that holder.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock

/**
 * onClickListener is handed unchanged to every holder this delegate creates, and the holder calls
 * it with the tapped chip's service type and the bound place.
 */
class ServicesBlockDelegate(
    val onClickListener: (serviceType: ServiceType, place: Place) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ServicesBlock
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position. Payloads are ignored, so
        // every bind is a full bind.
        val model = items[position] as ServicesBlock
        with(holder as ServicesViewHolder) {
            bind(model.serviceTypes, place = model.place)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false, so the RecyclerView, not the inflater,
        // adds the row to the parent.
        return ServicesViewHolder(
             layoutInflater.inflate(
                R.layout.item_place_tab_services,
                parent,
                false
            ), onClickListener = onClickListener
        )
    }
}
