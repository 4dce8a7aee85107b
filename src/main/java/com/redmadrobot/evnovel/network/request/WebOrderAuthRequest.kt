package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на авторизацию на чек-сервисе.
 *
 * @param userId Id пользователя.
 * @param organizationId Id заведения.
 * @param section Раздел.
 */
data class WebOrderAuthRequest(
    @c_2("userId") val userId: String,
    @c_2("organizationId") val organizationId: String,
    @c_2("section") val section: String
)
