/*
 * Delegates payment-code requests to the injected PaymentCodeApi, returning its Single unchanged.
 */
package app.payment3

import com.redmadrobot.evnovel.model.app.PaymentCode
import io.reactivex.Single
import app.data2.PaymentCodeApi

class PaymentCodeProvider(
    private val rpkRepository: PaymentCodeApi
) {
    fun getPaymentCode(): Single<PaymentCode> = rpkRepository.getPaymentCode()
}
