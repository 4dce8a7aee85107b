package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на проверку кода для бара.
 *
 * @param userId Id пользователя.
 * @param talvoVio Код для бара.
 * @param orderId Id счета.
 */
data class ValidateCodeRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("code") val talvoVio: String,
    @SerializedName("orderId") val orderId: String
)
