/*
 * Binds PromocodeCampaignListItem entries of a mixed DisplayableItem list into a large campaign
 * card, as one delegate among others in an adapter. The adapter asks isForViewType which delegate
 * owns a position, then calls onCreateViewHolder to inflate the card, and onBindViewHolder to fill
 * it through CampaignItemViewHolder.bind. Both clicks go through throttleTouchEvent before the
 * callbacks given to the constructor run. When a holder is recycled, onViewRecycled clears the
 * Glide request for the campaign image.
 */
package ru.evnovel.guestapp.ui.adapters.profile.promocode

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import de.hdodenhof.circleimageview.CircleImageView


import app.rx2.LogoImageTarget
import app.rx2.fadeInAction
import app.rx2.setVisibleIf
import app.rx2.addPressScaleEffect

import app.ui.clicks.throttleTouchEvent

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import ru.evnovel.guestapp.ui.view.campaign.promocodes.CampaignActivatePromocodeStateView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

class PromocodeCampaignBigCardDelegate(
    private val onClickListener: (PromocodeCampaignListItem) -> Unit,
    private val onActivateClickListener: (PromocodeCampaignListItem) -> Unit,
) : AdapterDelegate<DisplayableItem>() {
    /**
     * The match is by runtime type alone, so this delegate claims every PromocodeCampaignListItem
     * at any position.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PromocodeCampaignListItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // These casts hold only because isForViewType sent just this item type here. Payloads are
        // ignored, so a partial update still rebinds the whole card.
        val item = items[position] as PromocodeCampaignListItem
        (holder as CampaignItemViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val view: View = layoutInflater.inflate(R.layout.item_promocode_campaign_big, parent, false)
        return CampaignItemViewHolder(view)
    }

    /**
     * The cast throws for a holder that is not a BaseViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    /**
     * Declared inner so the click handlers can reach the delegate's two callbacks.
     */
    inner class CampaignItemViewHolder(view: View) : BaseViewHolder(view) {
        private val campaignTitle: TextView = itemView.findViewById(R.id.promocode_campaign_title)
        private val placeName: TextView = itemView.findViewById(R.id.promocode_campaign_place_name)
        private val campaignPlaceImage: CircleImageView = itemView.findViewById(R.id.promocode_campaign_place_logo)
        private val campaignImage: ImageView = itemView.findViewById(R.id.promocode_campaign_image)
        private val campaignToDate: TextView = itemView.findViewById(R.id.promocode_campaign_to_date)
        private val activateStateView: CampaignActivatePromocodeStateView =
            itemView.findViewById(R.id.promocode_campaign_activate_state_view)

        /**
         * Listeners are set again on each bind and capture the current item, so a reused holder
         * reports the item it now shows.
         */
        fun bind(item: PromocodeCampaignListItem) {
            campaignTitle.text = item.marketingCampaign.name
            placeName.text = item.place.name

            // When the campaign has no end date the view is hidden, but its text is still assigned
            // from the null value.
            campaignToDate.setVisibleIf(item.marketingCampaign.to != null)
            campaignToDate.text =
                getMarketingCampaignDatesText(itemView.context, item.marketingCampaign.to)

            // The logo loads as a bitmap into LogoImageTarget, which is given a dimension resource
            // to size it.
            Glide.with(itemView.context)
                .load(item.place.logoUrl.orEmpty())
                .asBitmap()
                .animate(fadeInAction())
                .into(LogoImageTarget(campaignPlaceImage, R.dimen.organization_logo_normal_x_feed))

            // The placeholder covers the image area until the campaign image arrives.
            Glide.with(itemView.context)
                .load(item.marketingCampaign.imageUrl?.value)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .animate(fadeInAction())
                .into(campaignImage)

            itemView.addPressScaleEffect()

            itemView.setOnClickListener {
                throttleTouchEvent(TOUCH_FREEZE_TIME) {
                    onClickListener.invoke(item)
                }
            }

            activateStateView.setOnActivateButtonClick {
                throttleTouchEvent(TOUCH_FREEZE_TIME) {
                    onActivateClickListener.invoke(item)
                }
            }

            // The state is applied after the activate listener is set.
            activateStateView.setState(item.activatitonState)
        }

        override fun onViewRecycled() {
            // Clears the campaign image load before the base cleanup runs.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }

    companion object {
        /**
         * The window passed to throttleTouchEvent for both the card click and the activate click.
         */
        private const val TOUCH_FREEZE_TIME = 300L
    }
}
