/*
 * Recycler list item that carries only a title string.
 */
package ru.evnovel.guestapp.model.search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class TagGroupTitleItem(
    val title: String
) : DisplayableItem
