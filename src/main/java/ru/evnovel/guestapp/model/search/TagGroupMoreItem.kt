/*
 * Recycler list item for a tag group, with a count that may be null.
 */
package ru.evnovel.guestapp.model.search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.tag.PlaceTagGroup

data class TagGroupMoreItem(
    val count: Int?,
    val group: PlaceTagGroup
) : DisplayableItem
