/*
 * Diffs old and new place-tab block lists for DiffUtil by position. Most blocks occur once per
 * list, so such a block matches any new block of the same type. Text, title and horizontal-list
 * blocks can repeat, so they match only when their titles are equal. Contents are compared with
 * plain equals, so DiffUtil reports a change for a matched pair whose fields differ.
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

class PlaceTabDiff(val oldItems: List<DisplayableItem>,
                    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // The old item's type picks the branch. A safe cast of the new item yields null for
        // another type, and the elvis turns that into false.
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
                    // Two text blocks with the same title match here even if their bodies changed;
                    // DiffUtil then calls areContentsTheSame and marks the row as updated.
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
                // Any type not listed lands here. The exception is only handed to the logger, not
                // thrown, and returning false makes such rows redraw as a remove plus an insert.
                Logger.tag(TAG)
                    .d(IllegalStateException("${oldItem::class} is not implemented in diff utils"))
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

    companion object {
        private const val TAG = "PlaceTabDiff"
    }

}
