package com.redmadrobot.evnovel.model.app

/**
 * Список активных посещений
 */
data class MilaLiaListResult(
        val visits: List<MilaLia>
)
