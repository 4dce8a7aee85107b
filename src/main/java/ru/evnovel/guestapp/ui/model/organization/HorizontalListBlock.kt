/*
 * Wraps a list of displayable items shown as one horizontal block.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class HorizontalListBlock(
    val data: List<DisplayableItem>
) : PlaceTabData()
