package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на авторизацию на чек-сервисе.
 *
 * @param userId Id пользователя.
 * @param organizationId Id заведения.
 * @param section Раздел.
 */
data class WebOrderAuthRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("organizationId") val organizationId: String,
    @SerializedName("section") val section: String
)
