package com.redmadrobot.evnovel.model.app

/**
 * Параметры для аутентификации пользователя
 */
data class AuthParam(
        val name: String,
        val value: String
)
