/*
 * Sealed set of rows for the campaign and promocode pagers, where each subtype fixes the layout
 * resource it is drawn with through layoutId. Element classes wrap one campaign with its
 * organization, while the objects hold no data and stand for the fixed "more" and "add promocode"
 * cells of the feed and cheque lists.
 */
package com.redmadrobot.evnovel.model

import androidx.annotation.StringRes
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import ru.platius.mobile.R

sealed class FeedCampaignAdapterItem(val layoutId: Int) {

    class FeedItemCampaignElement(val data: MarketingCampaignWithOrganizationSafe): FeedCampaignAdapterItem(R.layout.item_feed_campaigns_pager)
    /**
     * Open so that PromocodesListItemMore can reuse the same stub layout with only a different
     * title string.
     */
    open class FeedItemCampaignMore(@StringRes val title: Int = R.string.feed_campaign_pager_more): FeedCampaignAdapterItem(R.layout.fragment_feed_view_pager_campaign_stub)
    object PromocodesListItemMore: FeedItemCampaignMore(R.string.feed_campaign_pager_promocode_more)
    object PromocodesListItemAdd: FeedCampaignAdapterItem(R.layout.item_campaigns_add_promocode_vertical)

    class ChequeItemPromocodeElement(val data: MarketingCampaignWithOrganizationSafe): FeedCampaignAdapterItem(R.layout.item_feed_campaigns_cheque_pager)
    object ChequeItemPromocodeAdd: FeedCampaignAdapterItem(R.layout.item_campaigns_add_promocode)

    companion object {

        const val MAX_CAMPAIGN_ITEMS_COUNT = 7
    }
}
