/*
 * Binds one row of a RecyclerView list to a campaign paired with its organization. isForViewType
 * claims every position that holds a MarketingCampaignWithOrganizationSafe. onBindViewHolder then
 * casts that item and fills the row's image, title, click handler, optional organization logo and
 * date range. The logo flag and the click listener are fixed when the delegate is constructed, so
 * every row bound by one instance follows the same logo rule.
 */
package app.campaigns

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.activity_campaigns_list_item_layout.view.*
import com.bumptech.glide.Glide
import org.joda.time.DateTime
import ru.platius.mobile.R

class CampaignListItemDelegate(
    private val showOrganizationLogo: Boolean,
    private val clickListener: (MarketingCampaignWithOrganizationSafe) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * The delegate is chosen only by the item's runtime type, and the unchecked cast in
     * onBindViewHolder depends on this check.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is MarketingCampaignWithOrganizationSafe
    

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.activity_campaigns_list_item_layout, parent, false)
        return BasicViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val campaignWithOrganization = items[position] as MarketingCampaignWithOrganizationSafe
        val item = holder.itemView
        val campaign = campaignWithOrganization.marketingCampaign
        // A null imageUrl is passed to Glide as an empty string. The placeholder and the error
        // drawable are the same no-photo image, so the row looks the same while loading and after
        // a failed load.
        Glide.with(item.context)
            .load(campaign.imageUrl?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .into(item.campaigns_list_item_layout_image)

        with(item) {
            campaigns_list_item_layout_title.text = campaign.name
            // Rows are recycled, so the listener is set again on each bind; this replaces the
            // listener of whichever item the view showed before.
            setOnClickListener { clickListener.invoke(campaignWithOrganization) }

            val logoUrl = campaignWithOrganization.organization.logoImageUrl?.value
            // Both branches set visibility explicitly. Otherwise a recycled row could keep the
            // logo state of a previous item. A logo is shown only when the flag is on and the
            // organization has a URL.
            if (showOrganizationLogo && logoUrl != null) {
                campaigns_list_item_layout_image_organization.makeVisible()
                Glide.with(item.context)
                    .load(logoUrl)
                    .asBitmap()
                    .into(LogoImageTarget(campaigns_list_item_layout_image_organization, R.dimen.organization_logo_big))
            } else {
                campaigns_list_item_layout_image_organization.makeGone()
            }

            bindDates(campaigns_list_item_layout_date, campaign.from.value, campaign.to?.value)
        }
    }

    /**
     * The start date is always written, and the end part is appended only when dateTo is non-null.
     * An open-ended campaign therefore shows just the "from" string.
     */
    private fun bindDates(view: TextView, dateFrom: DateTime, dateTo: DateTime?) {
        val context = view.context
        view.text = StringBuilder()
            .append(context.getString(R.string.campaigns_card_from_date, formatDate(dateFrom).toString()))
            .append(dateTo?.let { context.getString(R.string.campaigns_card_to_date, formatDate(it).toString()) } ?: "")
            .toString()
    }

    /**
     * DateFormat.format returns a CharSequence, which is why the callers call toString(). The
     * pattern gives a two-digit day and month and a four-digit year, separated by dots.
     */
    private fun formatDate(date: DateTime) = DateFormat.format("dd.MM.yyyy", date.toDate())
}
