/*
 * Renders a full-image service tile in a feed list. The delegate takes positions holding a
 * ServiceFullImageListItem and inflates the tile layout. Its holder sets the background drawable
 * and title from resource ids on the item and sends taps to the constructor's listener.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.ServiceFullImageListItem

class ServiceFullImageDelegate(
    private val onClickListener: (item: ServiceFullImageListItem) -> Unit,
) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int) =
        items[position] is ServiceFullImageListItem

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<out Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as ServiceFullImageListItem, onClickListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = ViewHolder(layoutInflater.inflate(R.layout.item_service_full_image_item, parent, false))

    /**
     * Unlike the filter card, this holder tracks no selected state and shows no count; the item
     * supplies only resource ids.
     */
    private class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val serviceFilterRoot: ConstraintLayout = view.findViewById(R.id.service_full_image_container)
        private val serviceFilterTitle: TextView = view.findViewById(R.id.service_full_image_title)

        fun bind(
            item: ServiceFullImageListItem,
            onClickListener: (item: ServiceFullImageListItem) -> Unit,
        ) {
            // The drawable and string are resolved from the view's context on each bind, so they
            // follow that context's current theme and locale.
            serviceFilterRoot.background = AppCompatResources.getDrawable(view.context, item.backgroundRes)
            serviceFilterTitle.text = view.context.getString(item.titleRes)
            // The listener is set again on every bind, which replaces the one left from the item
            // this recycled view showed before.
            view.setOnClickListener {
                onClickListener(item)
            }
        }
    }
}
