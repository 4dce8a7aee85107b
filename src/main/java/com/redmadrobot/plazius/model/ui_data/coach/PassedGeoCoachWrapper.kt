package com.redmadrobot.plazius.model.ui_data.coach

/**
 * Обёртка над списком тегов пройденных геолокационных подсказок
 */
data class PassedGeoCoachWrapper(
    val geoCoachTags: List<String>
)
