package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на проверку кода для бара.
 *
 * @param userId Id пользователя.
 * @param talvoVio Код для бара.
 * @param orderId Id счета.
 */
data class ValidateCodeRequest(
    @c_2("userId") val userId: String,
    @c_2("code") val talvoVio: String,
    @c_2("orderId") val orderId: String
)
