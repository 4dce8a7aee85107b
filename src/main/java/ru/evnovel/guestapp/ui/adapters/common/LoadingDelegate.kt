/*
 * Supplies the paging loader row for LoadingItem positions. It inflates the given layout,
 * adapter_paging_loader by default, into a plain ViewHolder. There is nothing to bind, since the
 * row carries no data or listeners.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.recycler.ViewHolder
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.LoadingItem

class LoadingDelegate(val layoutId: Int = R.layout.adapter_paging_loader) :
        AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
            items[position] is LoadingItem

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {

        // Inflates with parent.context rather than the supplied layoutInflater. attachToRoot is
        // false so that the RecyclerView attaches the view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }


    /**
     * Left empty, so a recycled loader row is shown unchanged.
     */
    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
    }
}
