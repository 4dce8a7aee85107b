/*
 * List row pairing an Abonement with display-ready date and count text and a float progress.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.core.model.Abonement

data class AbonementListItem(
    val abonement: Abonement,
    val date: String,
    val progress: Float,
    val count: String
) : DisplayableItem
