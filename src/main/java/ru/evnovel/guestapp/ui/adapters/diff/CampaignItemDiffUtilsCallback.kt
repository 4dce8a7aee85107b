/*
 * Computes the difference between old and new campaign lists for DiffUtil, holding both lists and
 * answering by position. Campaigns match on their campaign id, whether bare or wrapped in a small
 * card. Single-instance rows such as loading, error, empty or the horizontal block match any other
 * row of the same type. Rows of different types never match.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.model.campaigns.SmallCardItem
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.common.FirstErrorItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock

class CampaignItemDiffUtilsCallback(val oldItems: List<DisplayableItem>,
                                     val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Each branch checks both items, so a bare campaign and a small card with the same id
        // still count as different rows.
        return when {
            oldItem is MarketingCampaignWithOrganization && newItem is MarketingCampaignWithOrganization -> {
                oldItem.marketingCampaign.id == newItem.marketingCampaign.id
            }

            oldItem is SmallCardItem && newItem is SmallCardItem -> {
                oldItem.itemData.marketingCampaign.id == newItem.itemData.marketingCampaign.id
            }

            // Each of these types is treated as one fixed slot, so a change in its contents is
            // reported by areContentsTheSame as an update, not as a remove plus an insert.
            oldItem is HorizontalListWithTitleBlock && newItem is HorizontalListWithTitleBlock -> {
                true
            }

            oldItem is ErrorItem && newItem is ErrorItem -> {
                true
            }

            oldItem is LoadingItem && newItem is LoadingItem -> {
                true
            }

            oldItem is FirstErrorItem && newItem is FirstErrorItem -> {
                true
            }

            oldItem is CampaignsEmptyItem && newItem is CampaignsEmptyItem -> {
                true
            }

            else -> {
                false
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
