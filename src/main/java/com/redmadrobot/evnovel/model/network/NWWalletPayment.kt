package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

/**
 * Оплата кошельком
 *
 * @property code Код
 * @property sum Сумма
 * @property payload Payload
 */
data class NWWalletPayment(
    @SerializedName("code")
    val code: PaymentTypeCode? = null,
    @SerializedName("sum")
    val sum: Int? = null,
    @SerializedName("payload")
    val payload: NWPaymentPayload? = null
)
