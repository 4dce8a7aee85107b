package com.redmadrobot.plazius.model.app.search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Представляет данные найденной организации для отображения в виде элемента списка.
 */
data class FoundOrganization(
        val address: String?,
        var distance: Double?,
        val id: String,
        val name: String,
        val logoImageUrl: String,
        val type: String?
) : DisplayableItem
