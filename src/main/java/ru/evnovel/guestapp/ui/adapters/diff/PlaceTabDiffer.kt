/*
 * Holds the same place-tab matching rules as PlaceTabDiff, but as a DiffUtil.ItemCallback, which
 * receives the two items directly instead of positions in stored lists. Because it keeps no lists,
 * one instance can serve any pair of lists. Blocks expected once per list match on type alone,
 * titled blocks match on equal titles, and contents compare with equals.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import logging.Logger

import ru.evnovel.guestapp.model.AllCampaignsItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock

class PlaceTabDiffer : DiffUtil.ItemCallback<DisplayableItem>() {

    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        // The first `is` check that fits the old item wins, and the new item must then be of that
        // same type.
        return when (oldItem) {
            is ServicesBlock -> {
                newItem is ServicesBlock
            }
            is ActiveBubblesBlock -> {
                newItem is ActiveBubblesBlock
            }
            is OpenHoursBlock -> {
                newItem is OpenHoursBlock
            }
            is InactiveBubblesBlock -> {
                newItem is InactiveBubblesBlock
            }
            is TextBlock -> {
                (newItem as? TextBlock)?.let {
                    it.title == oldItem.title
                } ?: false
            }
            is TitleBlock -> {
                (newItem as? TitleBlock)?.let {
                    it.title == oldItem.title
                } ?: false
            }
            is HorizontalListWithTitleBlock -> {
                (newItem as? HorizontalListWithTitleBlock)?.let {
                    it.title == oldItem.title
                } ?: false
            }
            is WalletListItem -> {
                newItem is WalletListItem
            }
            is AllCampaignsItem -> {
                newItem is AllCampaignsItem
            }
            is StubItem -> {
                newItem is StubItem
            }
            is LoadingItem -> {
                newItem is LoadingItem
            }
            else -> {
                // Unknown types are logged with their class rather than thrown, so the list still
                // updates; returning false treats the pair as distinct rows.
                Logger.tag(TAG)
                    .d(IllegalStateException("${oldItem::class} is not implemented in diff utils"))
                false
            }
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. It relies on the items'
     * equals, so a type that keeps identity equals looks changed whenever a new instance arrives.
     */
    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        return oldItem == newItem
    }

    companion object {
        private const val TAG = "PlaceTabDiffer"
    }

}
