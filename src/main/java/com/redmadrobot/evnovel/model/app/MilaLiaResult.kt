package com.redmadrobot.evnovel.model.app

/**
 * Содержит информацию об активном посещении
 */
data class MilaLiaResult(
        val data: MilaLiaData
)
