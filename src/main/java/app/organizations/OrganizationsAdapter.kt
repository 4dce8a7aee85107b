/*
 * Shows a paged list of organizations with name, address, logo and, once a usable user location is
 * known, a distance to each one. PagedItemsAdapter holds the items list and the click and
 * page-edge listeners. This adapter inflates and binds rows and swaps the list through a DiffUtil
 * pass. updateLocation stores the position in lastLocation and requests a rebind, so bindItem and
 * bindDistance read that shared field the next time each row is drawn.
 */
package app.organizations

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.location4.isFallbackLocation
import app.rx2.DistanceFormat
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.ViewType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.ui.adapter.PagedItemsAdapter
import ru.platius.mobile.R

class OrganizationsAdapter(
    clickListener: (OrganizationInfo) -> Unit,
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : PagedItemsAdapter<OrganizationInfo, OrganizationsAdapter.ItemHolder>(
    clickListener = clickListener,
    reloadStartListener = loadPrevListener,
    reloadEndListener = loadNextListener
) {

    /**
     * Set only by updateLocation and null until the first call, in which case rows skip the
     * distance.
     */
    private var lastLocation: Location? = null

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createItemHolder(container: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(container.context).inflate(R.layout.activity_network_places_item, container, false)
        return ItemHolder(view)
    }

    override fun bindItem(item: OrganizationInfo, view: View, holder: RecyclerView.ViewHolder?, position: Int) = with(view) {
        findViewById<TextView>(R.id.all_places_of_network_name).text = item.name
        findViewById<TextView>(R.id.all_places_of_network_address).text = item.address


        // Distance is bound only for a real fix. A null location, or one flagged as a fallback,
        // leaves the distance view as it was.
        val location = lastLocation
        if (location != null && !location.isFallbackLocation()) {
            bindDistance(item, findViewById(R.id.all_places_of_network_distance))
        }

        Glide.with(App.context).load(item.imageUrl?.value ?: "").asBitmap()
            .centerCrop().placeholder(R.drawable.placeholder_place_small).error(R.drawable.placeholder_place_small)
            .into(LogoImageTarget(findViewById<ImageView>(R.id.all_places_of_network_logo), R.dimen.organization_logo_small))
        setOnClickListener { handleItemClick(item, it) }

        // The last row hides its divider
        findViewById<View>(R.id.all_places_of_network_divider)
            .let { if (position == items.size - 1) it.makeGone() else it.makeVisible() }
        // Makes the with block, and so this expression-bodied override, return Unit instead of the
        // result of let.
        Unit
    }

    /**
     * Prefers a live calculation in metres from both coordinates via Location.distanceTo. If
     * either point is missing, it falls back to the distance carried on the item. A null or
     * negative result, e.g. -1.0, makes the view INVISIBLE so the row keeps its layout.
     */
    private fun bindDistance(item: OrganizationInfo, view: TextView) {
        val userLocation = lastLocation
        val organizationLocation = item.coordinates?.toLocation()
        val distance = when {
            userLocation == null || organizationLocation == null -> item.distance
            else -> organizationLocation.distanceTo(userLocation).toDouble()
        }
        when {
            distance == null || distance < 0 -> view.visibility = View.INVISIBLE
            else -> {
                view.visibility = View.VISIBLE
                view.text = DistanceFormat.formatDistance(distance, view.context)
            }
        }
    }

    private fun handleItemClick(item: OrganizationInfo, view: View) {
        clickListener.invoke(item)
    }

    override fun changeItems(newValues: List<AdapterItem<OrganizationInfo>>) {
        // The diff is computed against the old items before they are replaced and dispatched
        // afterwards, so RecyclerView sees the new list size when it applies the updates.
        val diff = DiffUtil.calculateDiff(OrganizationInfoDiffCallback(items, newValues))
        items = newValues.toMutableList()
        diff.dispatchUpdatesTo(this)
    }



    fun updateLocation(location: Location) {
        lastLocation = location
        if (items.isEmpty()) return
        // Leading and trailing non-ITEM rows are skipped. With a non-ITEM row at each end of 10
        // entries, start is 1 and the end value is 10 - 1 - 1 = 8.
        val visibleItemStart = if (items.firstOrNull()?.type == ViewType.ITEM) 0 else 1
        val visibleItemEnd = items.size - 1 - (if (items.lastOrNull()?.type == ViewType.ITEM) 0 else 1)
        notifyItemRangeChanged(visibleItemStart, visibleItemEnd)
    }

}
