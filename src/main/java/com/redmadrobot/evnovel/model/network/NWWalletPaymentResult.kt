package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.enum_to_splitt.WalletPaymentResultStatus

/**
 * Результат оплаты кошельком
 *
 * @property code Код
 * @property sum Сумма
 * @property state Статус
 * @property error Ошибка оплаты
 */
data class NWWalletPaymentResult(
    @SerializedName("code")
    val code: PaymentTypeCode? = null,
    @SerializedName("sum")
    val sum: Int? = null,
    @SerializedName("state")
    val state: WalletPaymentResultStatus? = null,
    @SerializedName("error")
    val error: OrderPaymentResultStatus? = null
)
