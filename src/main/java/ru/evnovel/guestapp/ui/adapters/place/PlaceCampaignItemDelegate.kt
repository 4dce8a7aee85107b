/*
 * Renders one marketing campaign of a place as a card in a delegate-based RecyclerView adapter.
 * isForViewType claims only PlaceMarketingCampaignItem rows, and onCreateViewHolder inflates the
 * card at DEFAULT_WIDTH. onBindViewHolder casts the row and passes it, together with
 * items.isSingle(), to the holder's bind. bind sets the width again, fills the title, loads both
 * images with Glide and sends clicks to the constructor callback with the campaign. When the view
 * is recycled, the campaign image request is cleared before the base holder's own recycling runs.
 */
package ru.evnovel.guestapp.ui.adapters.place

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import app.rx2.isSingle
import app.rx2.makeGone
import app.rx2.addPressScaleEffect
import app.rx2.toPx
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.PlaceMarketingCampaignItem

class PlaceCampaignItemDelegate(
    private val onClickListener: (MarketingCampaign) -> Unit,
) : AdapterDelegate<DisplayableItem>() {


    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceMarketingCampaignItem
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return CampaignItemViewHolder(
            view = inflater.inflate(R.layout.item_campaign, parent, false).apply {
                // This is only the starting width, because bind sets the width again on every
                // bind.
                layoutParams.width = DEFAULT_WIDTH
            }
        )
    }

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because this delegate only receives rows it claimed in isForViewType, and
        // onCreateViewHolder always builds a CampaignItemViewHolder.
        with(holder as CampaignItemViewHolder) {
            // Reads the item by the passed index, so the bound campaign matches the position
            // being bound.
            val item = items[index] as PlaceMarketingCampaignItem
            bind(item, items.isSingle())
        }
    }

    /**
     * The cast to BaseViewHolder works because every holder made here is a CampaignItemViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CampaignItemViewHolder(private val view: View) : BaseViewHolder(view) {
        private val campaignTitle: TextView = view.findViewById(R.id.campaign_title)
        private val campaignOrganizationName: TextView = view.findViewById(R.id.campaign_organization_name)
        private val campaignPlaceImage: CircleImageView = view.findViewById(R.id.campaign_organization_image)
        private val campaignImage: ImageView = view.findViewById<RoundedImageView>(R.id.campaign_image)

        init {
            view.addPressScaleEffect()
        }

        fun bind(item: PlaceMarketingCampaignItem, singleItem: Boolean) {
            // A single campaign stretches to the full width of the list
            view.layoutParams.width = if (singleItem) ViewGroup.LayoutParams.MATCH_PARENT else DEFAULT_WIDTH

            campaignTitle.apply {
                // maxLines is set on every bind, so a reused view always caps the title at three
                // lines.
                maxLines = 3
                text = item.campaign.name
            }

            // The organization name view is hidden on every bind, so this card never shows it.
            campaignOrganizationName.makeGone()

            // The logo is loaded without a placeholder, and the URL's value is passed to load as
            // it is, even when logoImageUrl is null.
            Glide.with(view.context)
                .load(item.organization.logoImageUrl?.value)
                .dontAnimate()
                .into(campaignPlaceImage)

            Glide.with(view.context)
                .load(item.campaign.imageUrl?.value)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .dontAnimate()
                .into(campaignImage)

            // The listener is replaced on every bind, so a reused view reports the campaign it was
            // last bound to.
            view.setOnClickListener {
                onClickListener(item.campaign)
            }
        }

        override fun onViewRecycled() {
            // Only the campaign image request is cleared here; the logo view is left as it is.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }

    companion object {
        /**
         * Computed once, when the companion is first used, by passing 276 through toPx.
         */
        val DEFAULT_WIDTH = 276.toPx()
    }
}
