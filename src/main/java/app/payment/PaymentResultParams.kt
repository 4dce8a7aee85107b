package app.payment

import app.checkout.PaymentResultData
import java.io.Serializable

/** Параметры экрана оплаты
 */
data class PaymentResultParams(
    val isFromCheckIn: Boolean,
    val shouldOpenMain: Boolean,
    val data: PaymentResultData
) : Serializable
