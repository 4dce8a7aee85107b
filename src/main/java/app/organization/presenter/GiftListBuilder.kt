/*
 * Builds one flat list of displayable gift items. It takes the user's gifts and the marketing
 * campaigns, and buildGiftItems is the entry point. The grouped active gifts come first, then one
 * progress item for each stamp campaign that still has a reward left to reach. The two private
 * helpers do not depend on each other and share no state.
 */
package app.organization.presenter

import items.MarketingGiftItem
import app.rx2.isSingle
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.exception.XException
import logging.Logger

/**
 * Drops every gift that is not Active and groups the rest by settingsId, keeping the order in
 * which each settingsId first appears. A group of one stays a plain Gift. A larger group becomes a
 * GiftGroup whose header fields come from its earliest-expiring gift.
 */
private fun activeGiftGroups(gifts: List<Gift>): List<DisplayableItem> {
    return gifts.filter { it.status == GiftStatus.Active }
            .groupBy { it.settingsId }
            .map {
                if (it.value.isSingle()) {
                    it.value.first()
                } else {
                    // Sorts ascending by expirationDate.value, so sorted[0] expires first. For
                    // gifts expiring on days 5, 2 and 9, the header uses the day-2 gift, and the
                    // list is ordered 2, 5, 9.
                    val sorted = it.value.sortedBy { it.expirationDate.value }
                    GiftGroup(
                            sorted[0].settingsId,
                            sorted[0].campaignId,
                            sorted[0].chosenGift,
                            sorted[0].expirationDate,
                            sorted
                    )
                }
            }
}

private fun stampGifts(campaigns: List<MarketingCampaign>): List<DisplayableItem> {
    return campaigns.filterIsInstance<MarketingCampaignStamp>().mapNotNull {
        try {
            val stamps = it.descriptor.userProgress.stampCount
            // Picks the smallest stampsCount strictly above the user's count. With 3 stamps and
            // settings 3, 5 and 10, the target is 5. If the user has reached every threshold, the
            // result is null and mapNotNull drops the campaign.
            val nextSetting = it.descriptor.giftSettings.filter { stamps < it.stampsCount }.sortedBy { it.stampsCount }.firstOrNull()
            nextSetting?.let { setting ->
                MarketingGiftItem(
                        stamps,
                        setting.stampsCount,
                        setting.giftDescription.giftDescription,
                        setting.giftDescription.smallImageUrl,
                        it
                )
            }
        } catch (error: XException.ConvertException) {
            // Only ConvertException is caught here. That campaign is logged and skipped, while any
            // other exception propagates.
            Logger.logError(error)
            null
        }
    }
}

fun buildGiftItems(gifts: List<Gift>, marketingCampaigns: List<MarketingCampaign>): List<DisplayableItem> {
    val result = arrayListOf<DisplayableItem>()
    val gifts = activeGiftGroups(gifts)
    result.addAll(gifts)
    result.addAll(stampGifts(marketingCampaigns))
    return result
}
