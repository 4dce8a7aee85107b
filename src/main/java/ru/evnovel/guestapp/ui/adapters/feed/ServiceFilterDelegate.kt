/*
 * Renders one service filter card in a feed list. The delegate claims positions holding a
 * ServiceFilterListItem and inflates the card layout. Its holder fills the icon, title, place
 * count and selected state from the item, then sends taps to the listener given to the
 * constructor.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem

/**
 * One listener instance is shared by every card this delegate binds; each bind hands it to the
 * holder.
 */
class ServiceFilterDelegate(private val onClickListener: (item: ServiceFilterListItem) -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int) =
        items[position] is ServiceFilterListItem

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<out Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as ServiceFilterListItem, onClickListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = ViewHolder(layoutInflater.inflate(R.layout.item_service_filter_layout, parent, false))

    private class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val serviceFilterRoot: CardView = view.findViewById(R.id.service_filter_card_view)
        private val serviceFilterImage: ImageView = view.findViewById(R.id.service_filter_image)
        private val serviceFilterTitle: TextView = view.findViewById(R.id.service_filter_title)
        private val serviceFilterCount: TextView = view.findViewById(R.id.service_filter_count)

        fun bind(
            item: ServiceFilterListItem,
            onClickListener: (item: ServiceFilterListItem) -> Unit,
        ) {
            // alreadySelected is a function read at every bind, so a rebind shows the selection as
            // it is now rather than when the item was built.
            serviceFilterRoot.isSelected = item.alreadySelected.invoke()
            serviceFilterImage.setImageDrawable(AppCompatResources.getDrawable(view.context, item.iconRes))
            serviceFilterTitle.text = item.title
            // For a zero or negative count the helper returns null, which leaves the count text
            // empty.
            serviceFilterCount.text = ServiceFiltersUtils.getPlaceCountString(view.context, item.count)
            view.setOnClickListener {
                // The highlight is dropped as soon as the card is tapped. The card stays
                // unselected until the next bind reads alreadySelected again.
                serviceFilterRoot.isSelected = false
                onClickListener(item)
            }
        }
    }
}
