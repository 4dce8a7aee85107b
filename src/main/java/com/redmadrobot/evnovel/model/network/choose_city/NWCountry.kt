package com.redmadrobot.evnovel.model.network.choose_city

/**
 * Property names double as JSON keys, as in NWCity.
 */
data class NWCountry(
    val id: Int?,
    val name: String?
)
