/*
 * Feed row holding a titled list of marketing campaign items, compared by the ids of their
 * campaigns and not by the title or other campaign fields. It follows the same comparison scheme
 * as the compilations row, but reaches the id through each item's marketingCampaign.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

data class MarketingCampaignsHorizontalItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {

    // Equal when both hold campaigns with the same ids in the same order
    override fun equals(other: Any?): Boolean {
        // Any other row type, unequal list sizes, or an element that is not a
        // MarketingCampaignFeedDisplayableItem on either side yields false.
        if (other is MarketingCampaignsHorizontalItem) {
            val otherList = other.items.data

            val list = items.data
            if (otherList.size == list.size) {
                for (i in list.indices) {
                    val firstElem = list[i]
                    val secondElem = otherList[i]
                    if (firstElem is MarketingCampaignFeedDisplayableItem &&
                        secondElem is MarketingCampaignFeedDisplayableItem
                    ) {
                        // Checks index by index, so campaign ids [10, 20] against [20, 10] are
                        // unequal even though they hold the same campaigns.
                        if (firstElem.marketingCampaign.id != secondElem.marketingCampaign.id) {
                            return false
                        }
                    } else {
                        return false
                    }
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the title with the whole items value rather than with the campaign ids alone.
        return 31 * title.hashCode() + items.hashCode()
    }
}
