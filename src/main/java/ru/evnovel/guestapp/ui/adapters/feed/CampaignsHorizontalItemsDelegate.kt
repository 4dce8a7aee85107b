/*
 * Shows each MarketingCampaignsHorizontalItem in the feed as a titled horizontal carousel of
 * campaign cards. onCreateViewHolder inflates the row and builds a
 * NestedHorizontalScrollViewHolder, passing it this delegate's shared pool and callbacks. The
 * holder's init wires the inner list, whose adapter draws the cards through
 * CampaignBigCardDelegate. onBindViewHolder gives the row's title and adapter position as band
 * data, with a null band id, so scroll analytics from these rows never carry an id. Taps on the
 * title or a card go to the two click callbacks, and scroll gestures reach scrollAnalyticsListener
 * through the base class.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

/**
 * The same recyclerViewPool instance is handed to every holder this delegate creates, so their
 * inner lists share item views.
 */
class CampaignsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onTitleClickListener: () -> Unit,
    private val onItemClickListener: (MarketingCampaignFeedDisplayableItem) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MarketingCampaignsHorizontalItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The position is the row's index in the outer list, so the third row reports
        // bandPositionInMainFeed 2.
        val item = items[position] as MarketingCampaignsHorizontalItem
        (holder as NestedHorizontalScrollViewHolder).bind(
            item = item,
            bandId = null,
            bandTitle = item.title,
            bandPositionInMainFeed = position
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return layoutInflater.inflate(R.layout.item_feed_campaigns_list_layout, parent, false)
            .run {
                NestedHorizontalScrollViewHolder(
                    view = this,
                    recyclerViewPool = recyclerViewPool,
                    onTitleClickListener = onTitleClickListener,
                    onItemClickListener = onItemClickListener,
                    scrollAnalyticsListener = scrollAnalyticsListener
                )
            }
    }

    /**
     * These constructor parameters shadow the delegate's properties of the same names;
     * onCreateViewHolder passes the delegate's own values in.
     */
    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onTitleClickListener: () -> Unit,
        private val onItemClickListener: (MarketingCampaignFeedDisplayableItem) -> Unit,
        scrollAnalyticsListener: (data: PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
    ) :
        BaseNestedHorizontalScrollViewHolder<MarketingCampaignsHorizontalItem>(
            view = view,
            recyclerViewPool = recyclerViewPool,
            scrollAnalyticsListener = scrollAnalyticsListener
        ) {

        private val title: TextView = view.findViewById(R.id.title)
        override val recycler: RecyclerView = view.findViewById(R.id.items_list)
        /**
         * Property initializers run in order before the init block, so recycler and
         * recyclerAdapter already exist when initRecycler reads them.
         */
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                CampaignBigCardDelegate(
                    false,
                    onItemClickListener
                )
            )
        }

        init {
            initRecycler()
        }

        /**
         * If the first visible card is a campaign at index 4, the start is recorded as that
         * campaign's id and name with number 4; any other item type gives null and the scroll is
         * not reported.
         */
        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): StartScrollData? =
            if (displayableItem is MarketingCampaignFeedDisplayableItem) {
                StartScrollData(
                    feedStartPositionId = displayableItem.marketingCampaign.id,
                    feedStartPositionName = displayableItem.marketingCampaign.name,
                    feedStartPositionNumber = position
                )
            } else null

        override fun bind(
            item: MarketingCampaignsHorizontalItem,
            bandId: String?,
            bandTitle: String?,
            bandPositionInMainFeed: Int
        ) {
            // The base bind runs first, so the items and band fields are set before the title is
            // updated.
            super.bind(item, bandId, bandTitle, bandPositionInMainFeed)
            title.run {
                // This uses bandTitle, which onBindViewHolder fills from item.title.
                text = bandTitle
                // Each bind replaces the previous click listener with a new one.
                setOnClickListener {
                    onTitleClickListener()
                }
            }
        }

    }

}
