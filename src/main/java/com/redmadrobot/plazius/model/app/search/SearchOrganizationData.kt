package com.redmadrobot.plazius.model.app.search

/**
 * Представление данных об организации.
 */
data class SearchOrganizationData(

        val address: String? = null,

        val distance: Double? = null,

        val id: String? = null,

        val name: String? = null,

        val logoImageUrl: String? = null
)
