/*
 * Feed item that wraps a single MarketingCampaignWithPlace value for the feed.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace

data class MarketingCampaignFeedItem(
    val marketingCampaign: MarketingCampaignWithPlace
) : NotVerticalListFeedItem
