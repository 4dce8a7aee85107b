/*
 * Shows a place as a check-in card with its logo and name, and reports taps through the callback
 * given at construction. isForViewType accepts every ShortPlace, and onBindViewHolder passes it to
 * the inner ViewHolder. The holder's image request is cleared when the view is recycled.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import app.rx2.addPressScaleEffect
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace

class PlaceCheckInDelegate(
    private val onClickListener: (ShortPlace) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ShortPlace
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_place_check_in_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Uses safe casts, so a position that is not a ShortPlace, or a holder of another type, is
     * left unbound instead of throwing.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (items[position] as? ShortPlace)?.let { (holder as? ViewHolder)?.bind(it, onClickListener) }
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val placeLogoImage: ImageView = view.findViewById(R.id.place_check_in_place_logo)
        private val placeName: TextView = view.findViewById(R.id.place_check_in_place_name)

        fun bind(place: ShortPlace, onClickListener: (ShortPlace) -> Unit) {
            // The stub drawable shows while the logo loads and also stays if the load fails.
            Glide.with(view.context)
                .load(place.logoUrl)
                .asBitmap()
                .placeholder(R.drawable.ic_feed_place_logo_stub)
                .error(R.drawable.ic_feed_place_logo_stub)
                .into(LogoImageTarget(placeLogoImage, R.dimen.organization_logo_normal_x_feed))

            placeName.text = place.name
            view.addPressScaleEffect()
            // Set on every bind, so the listener captures the place currently shown, not one from
            // an earlier binding.
            view.setOnClickListener { onClickListener(place) }
        }

        override fun onViewRecycled() {
            // Cancels any pending load for this view, so a recycled card does not later receive
            // the logo of the place it showed before.
            Glide.clear(placeLogoImage)
            super.onViewRecycled()
        }
    }
}
