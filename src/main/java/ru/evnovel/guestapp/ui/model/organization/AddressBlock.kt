/*
 * Holds a place's address, the only required field; metro, city and coordinates default to null.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.app.Coordinates

data class AddressBlock(
    val metro: String? = null,
    val address: String,
    val cityName: String? = null,
    val coordinates: Coordinates? = null
) : PlaceTabData()
