/*
 * Recycler list item for one tag, pairing its id with its name.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class TagItem(
    val id: Int,
    val name: String
) : DisplayableItem
