package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на удаление текущего токена из настроек получения Push-уведомлений
 *
 * @param oldDeviceToken токен, который нужно удалить
 */
class PushSettingsRemoveTokenRequest(
    @SerializedName("oldDeviceToken")
    val oldDeviceToken: String,
    @SerializedName("pushEnabled")
    val pushEnabled: Boolean = false
)
