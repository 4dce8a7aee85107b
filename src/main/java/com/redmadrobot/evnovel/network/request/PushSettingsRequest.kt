package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на подтверждение настроек получения Push-уведомлений
 *
 * @param userId Id авторизованного пользователя
 * @param deviceToken Device token устройства
 * @param pushEnabled Включить push-уведомления
 */
class PushSettingsRequest(
    @c_2("userId")
    val userId: String,
    @c_2("deviceToken")
    val deviceToken: String,
    @c_2("pushEnabled")
    val pushEnabled: Boolean = true
)
