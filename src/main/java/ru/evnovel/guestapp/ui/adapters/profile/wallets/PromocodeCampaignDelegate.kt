/*
 * Shows a promocode campaign as a small card in a delegate-based list. The adapter picks this
 * delegate for PromocodeCampaign entries, then calls it to inflate the card and bind the
 * campaign's name, image and end date. The image loads through Glide with a placeholder and is
 * cleared on recycling, so a reused card does not keep the previous campaign's picture. Taps go to
 * the listener given at construction, wrapped in throttleTouchEvent with TOUCH_FREEZE_TIME.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import app.rx2.ViewUtils
import app.rx2.setVisibleIf

class PromocodeCampaignDelegate(

    private val onClickListener: (PromocodeCampaign) -> Unit

) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int): Boolean {
        return items[position] is PromocodeCampaign
    }

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is read at the position argument, which the adapter matched to this delegate
        // through isForViewType, so the cast holds.
        val campaign = (items[position]) as PromocodeCampaign
        (holder as CampaignItemViewHolder).bind(campaign)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_promocode_campaign_small, parent, false)
        return CampaignItemViewHolder(view)
    }

    /**
     * The cast assumes every holder passed in is a BaseViewHolder. CampaignItemViewHolder is one,
     * and its override clears the image before the base cleanup runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CampaignItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val campaignTitle: TextView = itemView.findViewById(R.id.promocode_campaign_title)
        private val campaignToDate: TextView = itemView.findViewById(R.id.promocode_campaign_to_date)
        private val campaignImage: ImageView = itemView.findViewById(R.id.promocode_campaign_image)

        init {
            ViewUtils.setupItemView(itemView)
        }

        fun bind(item: PromocodeCampaign) {
            campaignTitle.text = item.marketingCampaign.name

            Glide.with(itemView.context)
                .load(item.marketingCampaign.imageUrl?.value)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .centerCrop().into(campaignImage)

            // Without an end date the line is hidden, but its text is still set, with the null
            // date passed to the formatter.
            campaignToDate.setVisibleIf(item.marketingCampaign.to != null)
            campaignToDate.text = getMarketingCampaignDatesText(itemView.context, item.marketingCampaign.to)

            // The listener is set again on each bind and captures this item, so a recycled holder
            // reports the campaign it currently shows.
            itemView.setOnClickListener { throttleTouchEvent(TOUCH_FREEZE_TIME) { onClickListener(item) } }
        }

        override fun onViewRecycled() {
            // This stops any pending load for the old campaign before the view is reused.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }


    companion object {
        private const val TOUCH_FREEZE_TIME = 300L
    }
}
