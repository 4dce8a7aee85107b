/*
 * Renders ShortPlaceItem rows in an active-search list, adding the distance from the user when
 * both positions are known. The delegate holds the user's coordinates, set through
 * updateUserCoordinates, and its inner view holder reads them at bind time. A new value therefore
 * affects only rows bound afterwards. Row clicks pass through throttleTouchEvent to the callback
 * given at construction.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import extensions.formatDistance
import app.rx2.isVisible
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan

class ActiveSearchPlaceDelegate(
    private val onPlaceClick: (ShortPlaceItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Stays null until updateUserCoordinates is called; while null, every bound row hides its
     * distance.
     */
    private var userCoordinates: Coordinates? = null

    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean {
        return items[pos] is ShortPlaceItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_place, parent, false)
        return ActiveSearchPlaceViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // Only positions that passed isForViewType reach here, so the item is a ShortPlaceItem.
        val place = items[pos] as ShortPlaceItem
        (holder as ActiveSearchPlaceViewHolder).bind(place, onPlaceClick)
    }

    fun updateUserCoordinates(userCoordinates: Coordinates?) {
        this.userCoordinates = userCoordinates
    }

    /**
     * Declared inner so that bind can read the enclosing delegate's current userCoordinates.
     */
    inner class ActiveSearchPlaceViewHolder(val view: View) : BaseViewHolder(view) {

        private val name: TextView          = view.findViewById(R.id.organization_name)
        private val costRate: TextView      = view.findViewById(R.id.place_header_cost_rate)
        private val distance: TextView      = view.findViewById(R.id.place_distance)
        private val address: TextView       = view.findViewById(R.id.organization_address)
        private val placeRate: PlaceRatingView = view.findViewById(R.id.organization_place_rate)
        private val divider: View           = view.findViewById<ImageView>(R.id.place_header_cost_and_distance_divider)

        fun bind(item: ShortPlaceItem, onPlaceClick: (ShortPlaceItem) -> Unit) {
            // Set on every bind, so a recycled holder reports the item it now shows, not an
            // earlier one.
            view.setOnClickListener { throttleTouchEvent { onPlaceClick(item) } }
            name.text = item.name

            val location = item.location
            val coordinates = userCoordinates
            if (location != null && coordinates != null) {
                // Location.distanceTo gives metres as a Float, which is widened to Double for
                // formatDistance.
                distance.text = formatDistance(coordinates.toLocation().distanceTo(location).toDouble(), view.context)
                distance.makeVisible()
            } else distance.makeGone()

            address.text   = item.address
            placeRate.setRating(item.placeRate)
            // A null costRate hides the view. Otherwise the converted rate becomes a
            // black-coloured span.
            item.costRate?.let { rate ->
                costRate.text = getCostRateSpan(rate.toInt(), view.context, R.color.black)
                costRate.makeVisible()
            } ?: costRate.makeGone()

            // This must run after both visibilities are set above. The divider appears only
            // between two shown values, so a row with a cost rate but no user coordinates has no
            // divider.
            divider.setVisibleIf(distance.isVisible() && item.costRate != null)
        }
    }
}
