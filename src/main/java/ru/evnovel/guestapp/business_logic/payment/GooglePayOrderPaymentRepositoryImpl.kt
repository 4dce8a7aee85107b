/*
 * Sends Google Pay payments for an order, or for its tips, to the backend and fetches a payment's
 * outcome, returning each as an app-level OrderPaymentResult. Every public method runs its work
 * inside makeAuthRequestSingle, whose lambda receives the accountId that is sent as userId. Both
 * pay methods build a PayForOrderRequest with a newly generated random UUID as transactionId and
 * send it through payForOrder. getPaymentResult queries by the order id taken from PaymentData.
 */
package ru.evnovel.guestapp.business_logic.payment

import account.UserSession
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.converter.OrderPaymentResultConverter
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import app.data.BaseAuthRepository
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository
import app.checkout.buildWalletPayments

class GooglePayOrderPaymentRepositoryImpl(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), GooglePayOrderPaymentRepository {

    /**
     * Both pay methods use this helper. It gets the API from the holder on every call and converts
     * the network response with OrderPaymentResultConverter. Because it returns an RxJava Single,
     * nothing is sent until it is subscribed.
     */
    private fun payForOrder(request: PayForOrderRequest): Single<OrderPaymentResult> =
        api.provide()
            .payForOrder(request)
            .map(OrderPaymentResultConverter::fromNetwork)

    /**
     * Requests the result for the order in paymentData, then holds the response back. The wait is
     * the larger of delay and 2000 ms, so a delay of 500 gives 2000 ms and a delay of 3500 gives
     * 3500 ms.
     */
    override fun getPaymentResult(
        delay: Long,
        orderState: OrderState,
        paymentData: PaymentData
    ): Single<OrderPaymentResult> = makeAuthRequestSingle { accountId ->
        api.provide()
            .getPaymentResult(
                orderId = paymentData.orderId,
                userId = accountId
            )
            // the result is emitted no sooner than two seconds
            .delay(maxOf(2000L, delay), TimeUnit.MILLISECONDS)
            .map(OrderPaymentResultConverter::fromNetwork)
    }

    /**
     * Pays for the order itself. buildWalletPayments turns the order state, payment data, chosen
     * method and Google Pay data into wallet entries.
     */
    override fun payForOrderByGPay(
        orderState: OrderState,
        paymentData: PaymentData,
        paymentMethod: PaymentMethod,
        data: GooglePayData
    ): Single<OrderPaymentResult> {
        return makeAuthRequestSingle { accountId ->
            val walletPayments = buildWalletPayments(
                orderState = orderState,
                paymentData = paymentData,
                paymentMethod = paymentMethod,
                googlePayData = data
            )
            // A new transactionId is generated each time this lambda runs, so running it again
            // sends a request with a different id.
            payForOrder(
                request = PayForOrderRequest(
                    userId = accountId,
                    orderId = paymentData.orderId,
                    walletPayments = walletPayments.map(WalletPaymentConverter::toNetwork),
                    tipsWalletPayments = listOf(),
                    transactionId = UUID.randomUUID().toString()
                )
            )
        }
    }

    /**
     * Pays only the tips, using the tip wallet entries already held in orderState.tipsState.
     */
    override fun payForTipsByGPay(orderState: OrderState,
                                  paymentData: PaymentData,
                                  googlePayData: GooglePayData
    ): Single<OrderPaymentResult> {
        return makeAuthRequestSingle { accountId ->
            orderState.tipsState.walletPaymentList
                .filter {
                    // Wallet entries with a zero or negative sum are dropped. If every entry is
                    // dropped, the request is still sent, with an empty tipsWalletPayments.
                    it.sum > 0
                }
                .map {
                    // copy keeps every other field of the entry and replaces only code and
                    // gPayToken, marking the entry as a Google Pay payment that carries the tips
                    // token. For entries with sums 150 and 0, only the 150 entry is sent.
                    it.copy(code = PaymentTypeCode.EVNOVEL_GPAY,
                            gPayToken = googlePayData.tipsPaymentToken
                    )
                }
                .map(WalletPaymentConverter::toNetwork)
                .let {
                    // Order payments travel in walletPayments and tip payments in tipsWalletPayments,
                    // with the other list left empty. Swapping them would send tips as the order's
                    // own payment.
                    payForOrder(
                        request = PayForOrderRequest(
                            userId = accountId,
                            orderId = paymentData.orderId,
                            walletPayments = listOf(),
                            tipsWalletPayments = it,
                            transactionId = UUID.randomUUID().toString()
                        )
                    )
                }
        }
    }

}
