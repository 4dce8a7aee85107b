package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на подтверждение настроек получения Push-уведомлений
 *
 * @param userId Id авторизованного пользователя
 * @param deviceToken Device token устройства
 * @param pushEnabled Включить push-уведомления
 */
class PushSettingsRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("pushEnabled")
    val pushEnabled: Boolean = true
)
