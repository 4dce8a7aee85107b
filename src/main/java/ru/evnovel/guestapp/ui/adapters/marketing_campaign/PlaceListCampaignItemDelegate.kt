/*
 * Renders MarketingCampaign entries as rows that show the campaign's name and image next to the
 * name and logo of the single organization given to the constructor. isForViewType claims
 * positions holding a MarketingCampaign. onCreateViewHolder inflates item_campaign into a
 * CampaignItemViewHolder, and onBindViewHolder casts the holder and binds the campaign. When a row
 * is recycled, the delegate forwards to the holder, which clears the campaign image request before
 * running BaseViewHolder's cleanup. Row taps are throttled and report the campaign bound at that
 * moment.
 */
package ru.evnovel.guestapp.ui.adapters.marketing_campaign

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.ViewUtils
import app.rx2.setVisibleIf
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView
import ru.platius.mobile.R

class PlaceListCampaignItemDelegate(
    private val organizationInfo: OrganizationInfo,
    private val onClickListener: (MarketingCampaign) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    companion object {
        /**
         * Passed to throttleTouchEvent as the freeze window that limits repeated row taps.
         */
        private const val TOUCH_FREEZE_TIME = 300L
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is MarketingCampaign

    /**
     * Both casts throw if the item or holder has another type, so this relies on isForViewType and
     * onCreateViewHolder having chosen this delegate.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Indexes by the bound position, which stays valid even if the holder has no current
        // adapter position.
        val campaign = items[position] as MarketingCampaign
        (holder as CampaignItemViewHolder).bind(campaign)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        CampaignItemViewHolder(layoutInflater.inflate(R.layout.item_campaign, parent, false))

    /**
     * The hard cast to BaseViewHolder holds because this delegate only creates
     * CampaignItemViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CampaignItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val campaignTitle: TextView = itemView.findViewById(R.id.campaign_title)
        private val campaignOrganizationName: TextView = itemView.findViewById(R.id.campaign_organization_name)
        private val campaignPlaceImage: CircleImageView = itemView.findViewById(R.id.campaign_organization_image)
        /**
         * The view is looked up as RoundedImageView but kept as ImageView, since only ImageView
         * methods are used on it.
         */
        private val campaignImage: ImageView = itemView.findViewById<RoundedImageView>(R.id.campaign_image)

        init {
            // Runs once when the holder is created, not on each bind.
            ViewUtils.applyInsets(itemView)
        }

        fun bind(item: MarketingCampaign) {
            campaignTitle.text = item.name
            // The organization name comes from the constructor, so it is the same on every
            // campaign row.
            campaignOrganizationName.text = organizationInfo.name

            // Null when the campaign has no image URL; the placeholder is shown while the image
            // loads.
            val imageUrl: String? = item.imageUrl?.value
            Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .animate(ViewUtils.fadeInAction())
                .into(campaignImage)

            val placeImageUrl: String? = organizationInfo.logoImageUrl?.value
            // Visibility is set on every bind because holders are reused, so a row without a logo
            // hides the view and skips the request entirely.
            campaignPlaceImage.setVisibleIf(placeImageUrl != null)
            if (placeImageUrl != null) {
                Glide.with(itemView.context)
                    .load(placeImageUrl)
                    .animate(ViewUtils.fadeInAction())
                    .into(campaignPlaceImage)
            }

            // The listener is replaced on each bind so it captures the current item; taps inside
            // the throttle window do not reach onClickListener.
            itemView.setOnClickListener {
                throttleTouchEvent(TOUCH_FREEZE_TIME) {
                    onClickListener(item)
                }
            }
        }

        override fun onViewRecycled() {
            // Cancels the pending campaign image load so a reused row cannot receive an image
            // meant for its previous campaign.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }
}
