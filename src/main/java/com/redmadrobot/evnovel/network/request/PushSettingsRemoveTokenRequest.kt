package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на удаление текущего токена из настроек получения Push-уведомлений
 *
 * @param oldDeviceToken токен, который нужно удалить
 */
class PushSettingsRemoveTokenRequest(
    @c_2("oldDeviceToken")
    val oldDeviceToken: String,
    @c_2("pushEnabled")
    val pushEnabled: Boolean = false
)
