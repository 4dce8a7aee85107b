/*
 * Serializable organization details: a required name plus an optional address and logo URL.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

data class OrganizationState(
    val name: String,
    val address: String?,
    val logoUrl: String?
) : Serializable
