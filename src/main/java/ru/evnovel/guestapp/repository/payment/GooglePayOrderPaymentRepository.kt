/*
 * Declares Google Pay payment of an order and of tips, both ending in an OrderPaymentResult, and a
 * lookup of the result for an order already created.
 */
package ru.evnovel.guestapp.repository.payment

import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import io.reactivex.Single

interface GooglePayOrderPaymentRepository {

    /**
     * PaymentData here is the app's order model type, not the Google wallet class of the same name
     * used by the gateway.
     */
    fun payForOrderByGPay(
        orderState: OrderState,
        paymentMethod: PaymentData,
        gatewayWallet: PaymentMethod,
        gPayParams: GooglePayData
    ): Single<OrderPaymentResult>

    /**
     * Unlike the order payment, takes no gateway wallet.
     */
    fun payForTipsByGPay(
        orderState: OrderState,
        tipsAmount: PaymentData,
        gPayParams: GooglePayData
    ): Single<OrderPaymentResult>

    /**
     * Keyed by the created order's numeric id, so it needs an order that already exists.
     */
    fun getPaymentResult(
        createdOrderId: Long,
        orderState: OrderState,
        paymentMethod: PaymentData
    ): Single<OrderPaymentResult>

}
