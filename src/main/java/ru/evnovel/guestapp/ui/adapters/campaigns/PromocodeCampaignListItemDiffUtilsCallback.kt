/*
 * Tells DiffUtil how to compare two snapshots of a mixed campaign list. Promocode campaign items
 * are matched by their marketingCampaign id. Any other pairing, including a promocode item against
 * a different item type, falls back to equals.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

class PromocodeCampaignListItemDiffUtilsCallback(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldItems[oldItemPosition] is PromocodeCampaignListItem && newItems[newItemPosition] is PromocodeCampaignListItem){
            (oldItems[oldItemPosition] as PromocodeCampaignListItem).marketingCampaign.id == (newItems[newItemPosition] as PromocodeCampaignListItem).marketingCampaign.id
        } else
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Whole-item equals is used here. An item with the same campaign id but changed fields
        // counts as the same row with changed contents, so it is rebound rather than removed and
        // reinserted.
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }
}
