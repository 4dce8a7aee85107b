/*
 * Binds organization-with-wallet rows in the paged list. Each row gets a name, logo, address,
 * divider and click listener. Distance is bound only while the base class holds a non-fallback
 * location. When both points are known, bindDistance prefers the live distance from that location
 * to the organization's coordinates. Otherwise it uses the distance the organization carries.
 * Because updateLocation in the base class rebinds rows, distances appear once a real location
 * arrives.
 */
package app.organizations

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location4.isFallbackLocation
import app.rx2.LogoImageTarget
import extensions.formatDistance
import app.rx2.makeGone
import app.rx2.makeVisible
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.toLocation
import ru.platius.mobile.R

class WalletOrganizationsAdapter(
        listener: (OrganizationWithWallet) -> Unit,
        loadPrevListener: () -> Unit,
        loadNextListener: () -> Unit
) : BaseOrganizationAdapter<WalletOrganizationsAdapter.ItemViewHolder>(listener, loadPrevListener, loadNextListener) {

    private fun bindDistance(wallet: OrganizationWithWallet, textView: TextView) {
        val location = lastLocation
        val organizationLocation = wallet.organization.coordinates?.toLocation()

        // A live distance is computed only when both points exist and the location is not the
        // Evnovel one; otherwise the organization's own distance is used.
        val distance =
                if (location != null &&
                        organizationLocation != null
                        && !location.isFallbackLocation()
                ) {
                    // Location.distanceTo returns metres as a Float, which is widened to Double
                    // here.
                    organizationLocation.distanceTo(location).toDouble()
                } else {
                    wallet.organization.distance
                }

        // A missing or negative distance makes the text INVISIBLE rather than GONE, so the row
        // keeps its space and its layout does not shift.
        if (distance != null && distance >= 0) {
            textView.text = formatDistance(distance, textView.context)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    private fun bindLogo(wallet: OrganizationWithWallet, view: ImageView) {
        // The small place placeholder is shown while loading and also on failure. The bitmap goes
        // to LogoImageTarget with the small logo dimension.
        Glide.with(view.context)
                .load(wallet.organization.imageUrl?.value ?: "")
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_small)
                .error(R.drawable.placeholder_place_small)
                .into(LogoImageTarget(view, R.dimen.organization_logo_small))
    }

    override fun bindItem(item: OrganizationWithWallet, view: View, holder: RecyclerView.ViewHolder?, position: Int) {
        view.findViewById<TextView>(R.id.item_organization_name).run {
            text = item.organization.name
        }

        view.findViewById<ImageView>(R.id.item_organization_logo).let {
            bindLogo(item, it)
        }

        // Without a non-fallback location the distance view is not bound here at all.
        val location = lastLocation
        if (location != null && !location.isFallbackLocation()) {
            view.findViewById<TextView>(R.id.item_organization_distance).let {
                bindDistance(item, it)
            }
        }

        view.findViewById<TextView>(R.id.item_organization_address).run {
            text = item.organization.address
        }

        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows.
        view.setOnClickListener { clickListener.invoke(item) }

        view.findViewById<View>(R.id.item_organization_divider).run {
            // Only the last adapter position hides its divider. For example, with 10 rows position
            // 9 hides it and positions 0 to 8 show it.
            if (position == items.size - 1) {
                makeGone()
            } else {
                makeVisible()
            }
        }
    }

    /**
     * Every view type inflates the same organization row layout; viewType is not read.
     */
    override fun createItemHolder(container: ViewGroup, viewType: Int) =
            ItemViewHolder(
                    LayoutInflater.from(container.context)
                            .inflate(R.layout.layout_item_organization, container, false)
            )

    /**
     * Holds no view references, so bindItem looks each view up with findViewById on every bind.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
