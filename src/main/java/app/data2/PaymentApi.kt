/*
 * Drives an order's payment: building order elements from check-in data, computing the payment and
 * loyalty result, paying with a chosen method, reading extra info, tips and unbinding the user.
 * Every call returns an Rx type except getTipsSum, which answers synchronously.
 */
package app.data2

import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.plazius.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import io.reactivex.Completable
import io.reactivex.Single

interface PaymentApi {
    /**
     * orderId defaults to 0L, so callers may omit it; loyaltyResultPreview is nullable while
     * loyaltyResult is required.
     */
    fun getPaymentResult(
        orderId: Long = 0L,
        orderState: OrderState,
        paymentData: PaymentData,
        loyaltyResultPreview: LoyaltyResultPreview?,
        loyaltyResult: LoyaltyResult
    ): Single<OrderPaymentAndLoyaltyResult>
    fun getOrderElements(checkInData: CheckInData): Single<OrderElements>
    /**
     * Synchronous; returns null when no tip payment has a positive sum.
     */
    fun getTipsSum(orderState: OrderState): Int?

    fun getOrderExtraInfo(orderId: String): Single<OrderExtraInfo>
    /**
     * Takes the same order state, payment data and loyalty inputs as getPaymentResult, plus
     * check-in data and a payment method, and yields the same result type.
     */
    fun payOrder(checkIn: CheckInData,orderState: OrderState, paymentData: PaymentData,
                 paymentMethod: PaymentMethod, loyaltyType: LoyaltyResult,
                 loyaltyResultPreview: LoyaltyResultPreview?): Single<OrderPaymentAndLoyaltyResult>
    /**
     * Unbinds the user from the order; the result only completes or fails.
     */
    fun unbindUser(orderId: String): Completable
}
