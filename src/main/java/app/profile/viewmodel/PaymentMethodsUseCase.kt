/*
 * Passes payment method requests straight to the payment API, adding no scheduling, caching or
 * mapping of its own.
 */
package app.profile.viewmodel

import app.data2.PaymentMethodsApi
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import io.reactivex.Single

class PaymentMethodsUseCase(
    private val paymentSourceRepository: PaymentMethodsApi,
) {
    fun getPaymentMethods(): Single<PaymentMethodsData> = paymentSourceRepository.getPaymentMethods()
}
