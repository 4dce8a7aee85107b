/*
 * Groups the organization, order, check-in data, bonus variants, optional card and tips, payment
 * limits and extra info for one order into one Serializable value. Its derived properties read
 * through to the order and its extra info, and the limit checks they rely on are extension
 * functions on this class.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import java.io.Serializable

data class PaymentData(
    val organization: OrganizationInfo,
    val order: Order,
    val checkInData: CheckInData,
    val bonusesCalculationVariants: List<BonusesCalculationVariant>,
    val paymentCard: PaymentCard?,
    val limits: List<PaymentLimit>,
    val tipsInfo: TipsInfo?,
    val isCashPaymentVerification: Boolean,
    val orderType: OrderType,
    val extraInfo: OrderExtraInfo
) : Serializable {
    companion object {
        /**
         * Explicit Java serialization version id; instances restored from an older stream are
         * matched against this value.
         */
        private const val serialVersionUID: Long = 1
    }

    val orderId get() = order.orderId

    val orderStatus: OrderStatus
        get() = extraInfo.orderStatus

    /**
     * True when some limit is of card, cash or GPay type but none is cash, so in effect a card or
     * GPay limit exists and no cash limit does; limit state is ignored.
     */
    val isPayWithOnlyCard: Boolean
        get() = hasMoneyPayment() && !hasCashPayment()

    val isSplit: Boolean
        get() = extraInfo.isSplit

    val isSubOrder: Boolean
        get() = extraInfo.isSubOrder
}
