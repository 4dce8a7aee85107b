/*
 * Wraps a City as a DisplayableItem so it can appear as a feed row.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class ChangeCityFeedListItem(
    val city: City
) : DisplayableItem
