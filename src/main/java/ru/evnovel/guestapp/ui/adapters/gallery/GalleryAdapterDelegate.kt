package ru.evnovel.guestapp.ui.adapters.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import ru.platius.mobile.R.id as ViewIds
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.utils.loadImageWithResize

class GalleryAdapterDelegate(val clickListener: (GalleryItem) -> Unit) : AdapterDelegate() {

    /**
     * Casts every item to GalleryItem, so this delegate can only sit in an adapter whose list
     * holds GalleryItem objects; any other type throws ClassCastException.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position] as GalleryItem
        return item.type == GalleryItemType.PHOTO
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_gallery, parent, false))
    }

    override fun onBindViewHolder(items: List<Any>, position: Int,
                                  viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        val item = items[position] as GalleryItem
        val holder = viewHolder as ViewHolder

        // The placeholder covers the slot while the image loads, so a recycled holder does not
        // keep showing the previous item's photo.
        loadImageWithResize(holder.image, item.url) {
            J()
            Q(R.drawable.gallery_placeholder)
            K(R.drawable.gallery_placeholder)
        }

        // The listener is replaced on every bind so a recycled holder reports the item it now
        // shows, not an earlier one.
        holder.ripple_view.setOnClickListener { clickListener.invoke(item) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedImageView = itemView.findViewById<RoundedImageView>(ViewIds.image)
        val ripple_view: View = itemView.findViewById<View>(ViewIds.ripple_view)

    }

}
