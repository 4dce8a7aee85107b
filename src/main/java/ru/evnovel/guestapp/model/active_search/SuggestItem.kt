/*
 * Recycler list item holding only the text of one suggestion.
 */
package ru.evnovel.guestapp.model.active_search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class SuggestItem(
    val text: String
) : DisplayableItem
