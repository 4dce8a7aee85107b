package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url

/**
 * Содержит информацию для аутентификации пользователя
 */
data class AuthData(
        val uri: Url,
        val params: List<AuthParam>?,
        val redirectHost: Url?
)
