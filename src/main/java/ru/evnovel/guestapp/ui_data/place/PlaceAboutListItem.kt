/*
 * Immutable list row holding a drawable image, a title and a description; as a data class, rows
 * compare equal when all three values match.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class PlaceAboutListItem(
        val image: Drawable,
        val title: String,
        val description: String
) : DisplayableItem
