/*
 * Renders FoundOrganization entries inside a list built from adapter delegates, each row showing
 * name, address, distance and an optional logo. isForViewType claims the positions that hold a
 * FoundOrganization, and onBindViewHolder relies on that when it casts the item. showLogo is fixed
 * at construction and decides both whether the logo is visible and whether an image request is
 * made at all.
 */
package app.organizations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.rx2.DistanceFormat
import app.rx2.LogoImageTarget
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class SearchOrganizationDelegate(
    private val showLogo: Boolean,
    private val clickListener: (FoundOrganization) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is FoundOrganization

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.layout_item_organization, parent, false)

        return BasicViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast depends on this delegate being bound only at positions where isForViewType
        // returned true.
        val organization = items[position] as FoundOrganization

        with(holder.itemView) {
            findViewById<TextView>(R.id.item_organization_name).text = organization.name
            findViewById<TextView>(R.id.item_organization_address).text = organization.address
            // A null or blank address hides the view as INVISIBLE rather than GONE, so the row
            // height stays the same.
            findViewById<TextView>(R.id.item_organization_address).setVisibleOrInvisible(!organization.address.isNullOrBlank())

            val distance = organization.distance
            bindDistance(distance, findViewById<TextView>(R.id.item_organization_distance))
            findViewById<ImageView>(R.id.item_organization_logo).setVisibleIf(showLogo)
            // When showLogo is false, the logo view is hidden and no Glide request is started.
            if (showLogo) loadLogo(context, organization.logoImageUrl, findViewById(R.id.item_organization_logo))
            setOnClickListener { handleItemClick(organization, it) }
        }
    }

    /**
     * Uses only the precomputed distance. A null or negative value, e.g. -1.0, leaves the view
     * INVISIBLE so it still holds its space.
     */
    private fun bindDistance(distance: Double?, view: TextView) {
        when {
            distance == null || distance < 0 -> view.visibility = View.INVISIBLE
            else -> {
                view.visibility = View.VISIBLE
                view.text = DistanceFormat.formatDistance(distance, view.context)
            }
        }

    }

    /**
     * Glide shows the large placeholder while loading and on failure, then hands the bitmap to
     * LogoImageTarget with the small logo dimension.
     */
    private fun loadLogo(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).asBitmap().centerCrop()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(view, R.dimen.organization_logo_small))
    }

    private fun handleItemClick(item: FoundOrganization, view: View) {
        clickListener.invoke(item)
    }

}
