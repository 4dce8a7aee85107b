/*
 * Carries one title string as a list item, and equality comes from that title.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class PlacesTitleItem(
    val title: String
) : DisplayableItem
