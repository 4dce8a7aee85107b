/*
 * Summarizes an order: its id, status, split flag and optional tips info. The organization appears
 * both as a separate id and name and as OrganizationInfo. Unlike the campaign models, it is not
 * Serializable.
 */
package com.redmadrobot.evnovel.model.app.order

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

data class OrderShortInfo(
    val orderId: String,
    val status: OrderStatus,
    val organizationId: String,
    val organizationName: String,
    val isSplit: Boolean,
    val tipsInfo: TipsInfo?,
    val organization: OrganizationInfo
)
