/*
 * Heading data for the payment result screen, with order type and paid flag.
 */
package app.checkout

import com.redmadrobot.evnovel.model.app_logic.order.OrderType

data class PaymentResultTitleInfo(
    val title: String,
    val subtitle: String?,
    val orderType: OrderType,
    val isPaid: Boolean
)
