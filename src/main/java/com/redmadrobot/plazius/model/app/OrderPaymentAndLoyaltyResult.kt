/*
 * Bundles a payment outcome and its loyalty outcome into one Serializable value.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult

import java.io.Serializable

data class OrderPaymentAndLoyaltyResult(
    val orderPaymentResult: OrderPaymentResult,
    val loyaltyResult: LoyaltyResult
) : Serializable
