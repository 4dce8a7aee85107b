package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Элемент списка на экране деления заказа.
 */
data class SlitOrderListItem(
        val avatarInfo: SplitOrderAvatarInfo?,
        val itemId: Long,
        val orderItemName: String,
        val orderItemSum: Int,
        val currencyInfo: CurrencyInfo,
        val modifiers: List<SplitOrderItemModifier>?,
        val isEnabled: Boolean,
        val isPayed: Boolean,
        val isBinding: Boolean,
        val isClickable: Boolean,
        val selectionType: SelectionType
) : DisplayableItem
