/*
 * Compares old and new displayable items for DiffUtil through BaseDiffCallback. sameItems treats
 * any two split-order invite items, or two participant items with the same non-null participant
 * id, as one item, and otherwise falls back to the content check. sameContent uses that content
 * check alone and logs every result under TAG. The content check needs both items non-null and of
 * the same runtime class, then compares type-specific fields, uses full equality, or accepts the
 * pair outright.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.app.WalletShowAllListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import items.ExpandableGroupItem
import items.OrganizationOrderItem
import items.PaymentResultRawCardItem
import items.PaymentResultRawItem
import items.PaymentResultTitleItem
import items.PlaceholderItem
import items.RankResultItem
import items.StampListItem
import items.TextItem
import payment.CheckBonusesTypeItem
import ru.evnovel.guestapp.model.common.EmptyItem
import logging.Logger

class AdapterItemDiffUtilsCallback(
    oldItems: List<DisplayableItem>,
    newItems: List<DisplayableItem>
) :
    BaseDiffCallback<DisplayableItem>(oldItems, newItems) {

    override fun sameItems(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        // Any invite item matches any other invite item, whatever its content, so invite rows are
        // matched only by their type.
        if (newItem is SplitOrderInviteItem && oldItem is SplitOrderInviteItem) {
            return true
        }
        if (isSameParticipant(newItem, oldItem)) {
            return true
        }
        // If identity falls back to content, a changed item of such a type counts as a different
        // item rather than the same item with new content.
        return areContentsEqual(newItem, oldItem)
    }

    override fun sameContent(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return areContentsEqual(newItem, oldItem)
            .also { theSame ->
                Logger.tag(TAG).debug("$newItem, $oldItem theSame=$theSame")
            }
    }

    @Suppress("ReplaceCallWithBinaryOperator")
    private fun areContentsEqual(oldItem: DisplayableItem?, newItem: DisplayableItem?): Boolean {
        // If either item is null, the result is false, even when both are null.
        if (oldItem == null || newItem == null) {
            return false
        }
        // The runtime classes must match before the branches below cast newItem, so a TextItem
        // against a PlaceholderItem gives false even though both types return true below.
        if (oldItem::class.java != newItem::class.java) {
            return false
        }
        // Types that return true are always equal once their classes match, so their rows are
        // never re-bound for content. A type that is not listed falls to else and always counts as
        // changed.
        return when (oldItem) {
            is PaymentResultRawItem ->
                oldItem.paymentResultRowType == (newItem as PaymentResultRawItem).paymentResultRowType &&
                        oldItem.sum == newItem.sum
            is PaymentResultRawCardItem,
            is PaymentResultTitleItem,
            is EmptyItem -> true
            is ExpandableGroupItem -> oldItem.iconResId == (newItem as ExpandableGroupItem).iconResId
            is PlaceholderItem, is TextItem, is StampListItem, is OrganizationOrderItem -> true
            is RankResultItem -> oldItem.value == (newItem as RankResultItem).value
            is WalletListItem -> oldItem.nearbyOrganization.id ==
                    (newItem as? WalletListItem)?.nearbyOrganization?.id
            is SplitOrderParticipantItem -> oldItem == newItem
            is CheckBonusesTypeItem -> oldItem == newItem
            is SplitOrderInviteItem -> oldItem == newItem
            is WalletShowAllListItem -> oldItem == newItem
            else -> false
        }
    }

    // Participants are the same item when they share a non-null participant id
    private fun isSameParticipant(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        // Each id is null unless that side is a participant with avatar info. The non-null check
        // below stops two non-participant items from matching on null == null.
        val newId = (oldItem as? SplitOrderParticipantItem)?.avatarInfo?.participantId
        val oldId = (newItem as? SplitOrderParticipantItem)?.avatarInfo?.participantId
        return newId == oldId && newId != null
    }

    companion object {
        /**
         * This tag marks the debug lines logged by sameContent.
         */
        private const val TAG = "AdapterItemDiffUtilsCallback"
    }
}
