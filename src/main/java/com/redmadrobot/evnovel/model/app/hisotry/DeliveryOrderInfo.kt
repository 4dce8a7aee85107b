/*
 * Delivery details: a required date and address, and an optional description that defaults to
 * null.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class DeliveryOrderInfo(
    val deliveryDate: EvnovelDateTime,
    val description: String? = null,
    val address: String
): Serializable
