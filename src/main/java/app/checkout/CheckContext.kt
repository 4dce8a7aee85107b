/*
 * Bundles, as one serializable value, the order state, payment data and method, loyalty result and
 * device payment availability, plus a payment result that stays null unless supplied.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if every non-null property value is serializable
 * too.
 */
data class CheckContext(
    val orderState: OrderState,
    val paymentData: PaymentData,
    val earnableBonuses: List<EarnableBonusesCase>?,
    val paymentMethod: PaymentMethod,
    val isGooglePayAvailableOnDevice: Boolean,
    val loyaltyResult: LoyaltyResult,
    val paymentResult: OrderPaymentResult? = null
) : Serializable
