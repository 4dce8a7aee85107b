package com.redmadrobot.evnovel.model.app

/**
 * Информация по привязке карты
 */
data class BindCardUrls(
    val startUrl: String,

    val resultUrl: String
)
