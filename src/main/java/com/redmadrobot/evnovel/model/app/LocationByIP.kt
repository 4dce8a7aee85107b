/*
 * Holds coordinates looked up by IP; either one may be null.
 */
package com.redmadrobot.evnovel.model.app

data class LocationByIP(
    val latitude: Double?,
    val longitude: Double?
)
