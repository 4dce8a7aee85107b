/*
 * Summary row for the user's chosen items, holding one integer total and its currency.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class SplitOrderUserChosenOverallItem(
    val totalAmount: Int,
    val currencyInfo: CurrencyInfo,
) : DisplayableItem
