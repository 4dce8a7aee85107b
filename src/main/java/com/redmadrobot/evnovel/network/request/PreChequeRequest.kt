package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на отправку предчека.
 *
 * @param userId Id пользователя.
 * @param orderId Id счета.
 * @param force Признак принудительного выполнения запроса.
 */
class PreChequeRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("force") val force: Boolean
)
