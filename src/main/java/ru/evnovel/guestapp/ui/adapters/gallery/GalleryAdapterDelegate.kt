/*
 * Shows each PHOTO gallery entry as a RecyclerView row: the delegate claims only PHOTO items,
 * inflates item_gallery for a new row, and on bind loads the item's url into the rounded image and
 * routes taps on the ripple view to clickListener with that item.
 */
package ru.evnovel.guestapp.ui.adapters.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.utils.loadImageWithResize

class GalleryAdapterDelegate(val clickListener: (GalleryItem) -> Unit) : AdapterDelegate<GalleryItem>() {

    /**
     * Only PHOTO entries match here, so rows of other types must be handled by other delegates.
     */
    override fun isForViewType(items: List<GalleryItem>, position: Int): Boolean {
        val item = items[position]
        return item.type == GalleryItemType.PHOTO
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_gallery, parent, false))
    }

    override fun onBindViewHolder(items: List<GalleryItem>, position: Int,
                                  viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {

        val item = items[position]
        // The cast holds only because this delegate's own onCreateViewHolder built the holder for
        // PHOTO rows.
        val holder = viewHolder as ViewHolder

        holder.image.loadImageWithResize(item.url) {
            dontAnimate()
            // The same drawable is used while loading and on failure, so a broken url leaves the
            // placeholder in place.
            placeholder(R.drawable.gallery_placeholder)
            error(R.drawable.gallery_placeholder)
        }

        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not the one it held before.
        holder.ripple_view.setOnClickListener { clickListener.invoke(item) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedImageView = itemView.findViewById<RoundedImageView>(R.id.image)
        val ripple_view: View = itemView.findViewById<View>(R.id.ripple_view)

    }

}
