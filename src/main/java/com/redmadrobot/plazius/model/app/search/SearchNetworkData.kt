package com.redmadrobot.plazius.model.app.search

/**
 * Представление данных о сети.
 */
data class SearchNetworkData(

        val organizationsCount: Int? = null,

        val id: String? = null,

        val name: String? = null,

        val logoImageUrl: String? = null
)
