/*
 * Wraps one ContentFilter as a DisplayableItem for a recycler list.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.feed.ContentFilter

data class PlaceFilterListItem(
    val filter: ContentFilter
) : DisplayableItem
