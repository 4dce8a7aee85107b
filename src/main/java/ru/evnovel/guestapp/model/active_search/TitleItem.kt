/*
 * Recycler list item holding only the text of one title.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class TitleItem(
    val text: String
) : DisplayableItem
