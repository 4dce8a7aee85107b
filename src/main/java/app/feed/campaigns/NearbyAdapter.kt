/*
 * Shows a horizontal list of nearby organizations that ends in a "more" cell. Each item's layoutId
 * serves as both the view type and the layout that gets inflated. On bind, an organization row
 * gets its name, logo and distance, and a click hands its data to clickListener. The "more" row
 * only forwards clicks to onMoreClickListener.
 */
package app.feed.campaigns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DistanceFormat
import app.rx2.LogoImageTarget
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.bumptech.glide.Glide
import ru.platius.mobile.R

class NearbyAdapter(
    private val items: List<FeedPagerAdapterItemNear>,
    private val clickListener: (OrganizationWithWallet) -> Unit,
    private val onMoreClickListener: () -> Unit
) : RecyclerView.Adapter<BasicViewHolder>() {

    /**
     * Writes a formatted distance into the view, or hides it when there is no usable value.
     */
    private fun bindDistance(
        distance: Double?,
        view: TextView
    ) {
        // A null or negative distance hides the label. For example, -1.0 is hidden and 350.0 is
        // formatted by DistanceFormat. INVISIBLE rather than GONE keeps the row's layout from
        // shifting.
        if ((distance == null) || (distance < 0)) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            view.text = DistanceFormat.formatDistance(distance, view.context)
        }
    }

    /**
     * The error drawable is the same as the placeholder, so a failed or missing logo keeps the
     * placeholder. A null imageUrl is passed as an empty string.
     */
    private fun loadLogo(info: OrganizationInfo, view: ImageView) {
        Glide.with(view.context)
            .load(info.imageUrl?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(view, R.dimen.organization_logo_big))
    }

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        val item = items[position]

        when (item) {
            is FeedPagerAdapterItemNear.FeedItemNearElement -> {
                holder.rootView.findViewById<TextView>(R.id.nearbyItemName).text = item.data.organization.name
                loadLogo(
                    info = item.data.organization,
                    view = holder.rootView.findViewById(R.id.nearbyItemImage)
                )
                bindDistance(
                    item.data.organization.distance,
                    holder.rootView.findViewById(R.id.nearbyItemDistance)
                )

                // The listener is set again on every bind because holders are recycled. Without
                // this, a reused row would still report the organization it showed before.
                holder.rootView.setOnClickListener {
                    clickListener(item.data)
                }
            }
            is FeedPagerAdapterItemNear.FeedItemNearMore -> {
                holder.rootView.setOnClickListener {
                    onMoreClickListener()
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * This value also arrives as viewType in onCreateViewHolder, where it is inflated directly, so
     * it must be a layout resource id.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BasicViewHolder(inflater.inflate(viewType, parent, false))
    }
}
