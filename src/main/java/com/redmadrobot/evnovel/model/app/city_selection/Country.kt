/*
 * Groups a country's cities; unlike City, Country itself is not Serializable.
 */
package com.redmadrobot.evnovel.model.app.city_selection

data class Country(
    val id: Int,
    val name: String,
    val cities: List<City>
)
