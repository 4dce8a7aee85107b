/*
 * Formats the expiration date of a campaign's own gift as day, full month name and year, using the
 * device's default locale.
 */
package app.referral3

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import java.text.SimpleDateFormat
import java.util.Locale

private val DATE_FORMAT = SimpleDateFormat(
        "dd MMMM yyyy",
        Locale.getDefault()
)

fun getDateFormat() = DATE_FORMAT

fun formatExpirationDate(campaign: MarketingCampaignReferral): String? {
    return findGiftExpirationDate(campaign)
}

private fun findGiftExpirationDate(campaign: MarketingCampaignReferral): String? {
    // Only the first gift whose campaignId equals the campaign id counts; if there is no such
    // gift, or it has no expiration date, the result is null.
    return campaign.gifts
            .firstOrNull { gift -> gift.campaignId == campaign.id }
            ?.expirationDate?.value
            ?.toDate()
            ?.let { DATE_FORMAT.format(it) }
}
