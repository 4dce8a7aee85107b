/*
 * Carries the three texts for the no-location-access row; as a data class, rows with equal texts
 * compare equal.
 */
package ru.evnovel.guestapp.ui.adapters.location

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class NoLocationAccessItem(
    val title: String,
    val description: String,
    val actionText: String,
) : DisplayableItem
