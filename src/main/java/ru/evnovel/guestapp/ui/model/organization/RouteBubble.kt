/*
 * Active bubble with icon and text that also carries coordinates.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.app.Coordinates

class RouteBubble(
    icon: Int,
    text: String,
    val coordinates: Coordinates
) : PlaceActiveBubble(
    icon,
    text
)
