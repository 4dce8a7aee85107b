/*
 * Bundles payment data with optional bonuses, a loyalty result and a payment state into one
 * serializable value.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData

import java.io.Serializable

/**
 * By default the order is unpaid, the bonuses list is null, and loyalty uses the default object
 * from LoyaltyResult's holder.
 */
data class OrderElements(
    val paymentData: PaymentData,
    val earnableBonuses: List<EarnableBonusesCase>? = null,
    val loyaltyResult: LoyaltyResult = LoyaltyResult.defaultHolder.defaultObject,
    val orderPaymentState: OrderPaymentState = OrderPaymentState.NOT_PAID
): Serializable
