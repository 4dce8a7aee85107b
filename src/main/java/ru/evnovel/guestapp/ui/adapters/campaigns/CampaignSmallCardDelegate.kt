/*
 * Supplies small campaign cards for rows holding a SmallCardItem. It inflates the small card
 * layout and binds the campaign data that the item wraps.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.campaigns.SmallCardItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

class CampaignSmallCardDelegate(val clickListener: (MarketingCampaignFeedDisplayableItem) -> Unit) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean {
        return items[position] is SmallCardItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_campaign_small, parent, false)
        return CampaignSmallCardViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Only itemData reaches the holder, so the click listener gets the wrapped
        // MarketingCampaignFeedDisplayableItem, not the SmallCardItem row. Unlike the big card
        // delegate, this one sets no size, so the layout's own dimensions apply.
        val item = items[position] as SmallCardItem
        (holder as CampaignSmallCardViewHolder).bind(item.itemData, clickListener)
    }
}
