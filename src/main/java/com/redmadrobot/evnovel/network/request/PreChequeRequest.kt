package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на отправку предчека.
 *
 * @param userId Id пользователя.
 * @param orderId Id счета.
 * @param force Признак принудительного выполнения запроса.
 */
class PreChequeRequest(
    @c_2("userId") val userId: String,
    @c_2("orderId") val orderId: String,
    @c_2("force") val force: Boolean
)
