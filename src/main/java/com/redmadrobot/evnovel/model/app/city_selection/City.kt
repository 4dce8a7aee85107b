/*
 * Describes a city to choose: id, name, popularity flag and center coordinates, and is
 * Serializable through java.io.
 */
package com.redmadrobot.evnovel.model.app.city_selection

import com.redmadrobot.plazius.model.app.Coordinates
import java.io.Serializable

data class City(
    val id: Int,
    val name: String,
    val isPopular: Boolean,
    val center: Coordinates
): Serializable
