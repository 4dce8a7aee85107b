/*
 * Lists the actions a Google Pay payment flow emits for its consumer. These are: cancel and close,
 * start an order or tips payment from a Google Pay Task, confirm a tips sum, show an error and
 * close, or return the final result. Because the class is sealed, a when over it can cover all six
 * cases without an else.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.google.android.gms.tasks.Task

sealed class GooglePayPaymentAction {

    object CloseWithCancel : GooglePayPaymentAction()

    data class StartOrderPayment(
        val task: Task<PaymentData>
    ) : GooglePayPaymentAction()

    data class StartTipsPayment(
        val task: Task<PaymentData>
    ) : GooglePayPaymentAction()

    data class ShowTipsPaymentConfirmationDialog(
        val sumToPay: String
    ) : GooglePayPaymentAction()

    data class ShowPaymentErrorAndClose(
        val errorMessage: String
    ) : GooglePayPaymentAction()

    /**
     * The app's order PaymentData is written fully qualified because the imported Google Pay
     * PaymentData already takes the short name.
     */
    data class ReturnPaymentResult(
        val paymentData: com.redmadrobot.evnovel.model.app_logic.order.PaymentData,
        val paymentResult: OrderPaymentResult,
        val loyaltyResult: LoyaltyResult
    ) : GooglePayPaymentAction()
}
