/*
 * Gathers one split order's state into a single immutable value: the current user's avatar info,
 * the total sum with its currency, the participant and ordered-item lists, the current user's
 * chosen items with their overall summary, and the order status.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

/**
 * subOrderId is the only property with a default, so callers may omit it and get null.
 */
data class SplitOrderData(
    val subOrderId: String? = null,
    val organizationIconUrl: String?,
    val currentUser: SplitOrderAvatarInfo,
    val overallSum: Int,
    val currencyInfo: CurrencyInfo,
    val participants: List<SplitOrderParticipantListItem>,
    val ordersItems: List<SlitOrderListItem>,
    val userChosenItems: List<SplitOrderUserChosenItem>,
    val overallItem: SplitOrderUserChosenOverallItem,
    val splitStatus: OrderStatus,
    val currentUserItemsCount: Int,
)
