/*
 * Fetches a payment code once, delivered as an RxJava Single.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.PaymentCode
import io.reactivex.Single

interface PaymentCodeApi {
    fun getPaymentCode(): Single<PaymentCode>
}
