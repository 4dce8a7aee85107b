/*
 * Supplies campaign cards for every row holding a MarketingCampaignFeedDisplayableItem and sizes
 * each card once, when its holder is created. fullWidth is fixed per delegate, so all cards from
 * one delegate share one size. The private helpers only resolve dimension resources to pixels, and
 * binding is left to the shared card holder.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import app.rx2.getDimensionPx

import ru.platius.mobile.R
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

class CampaignBigCardDelegate(private val fullWidth: Boolean,
                              private val clickListener: (MarketingCampaignFeedDisplayableItem) -> Unit) :
        AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean {
        return items[position] is MarketingCampaignFeedDisplayableItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_campaign_big, parent, false)

        // Inflating with the parent gives the view layout params. They are changed in place before
        // the list attaches the view, so no setLayoutParams call is needed.
        val layoutParams = view.layoutParams

        // With fullWidth true the card is MATCH_PARENT wide and campaign_big_card_height tall.
        // With false, both width and height come from the small dimensions.
        layoutParams.width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else smallWidth(view.context)
        layoutParams.height = if (fullWidth) bigHeight(view.context) else smallHeight(view.context)

        return CampaignBigCardViewHolder(view)
    }

    private fun bigHeight(context: Context): Int {
        return context.getDimensionPx(R.dimen.campaign_big_card_height)
    }

    private fun smallHeight(context: Context): Int {
        return context.getDimensionPx(R.dimen.campaign_big_card_small_height)
    }

    private fun smallWidth(context: Context): Int {
        return context.getDimensionPx(R.dimen.campaign_big_card_small_width)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Reads by the bound position; the cast relies on isForViewType having matched this row.
        val item = items[position] as MarketingCampaignFeedDisplayableItem
        (holder as CampaignBigCardViewHolder).bind(item, clickListener)
    }
}
