/*
 * Serializable parameters naming an organization and an order, which can be built directly or from
 * an optional organization info and order id.
 */
package com.redmadrobot.plazius.model.ui_data.notifications

import com.redmadrobot.evnovel.model.app.OrganizationInfo

import java.io.Serializable

data class EnableNotificationsParams(
    val organizationName: String,
    val organizationId: String,
    val orderId: String
) : Serializable {
    /**
     * A null info or orderId becomes empty strings, so every field is non-null.
     */
    constructor(info: OrganizationInfo?, orderId: String?) : this(
        organizationName = info?.name ?: "",
        organizationId = info?.id ?: "",
        orderId = orderId ?: ""
    )
}
