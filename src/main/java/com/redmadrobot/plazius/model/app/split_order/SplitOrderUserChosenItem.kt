/*
 * One item the user chose in a split order, shown as a recycler row with its integer cost,
 * currency and optional modifier list.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class SplitOrderUserChosenItem(
    val itemId: Long,
    val itemName: String,
    val itemCost: Int,
    val currencyInfo: CurrencyInfo,
    val modifiers: List<SplitOrderItemModifier>?,

    ) : DisplayableItem
