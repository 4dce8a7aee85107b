/*
 * Builds an Android Location tagged with a fixed provider name; a null coordinate becomes 0.0.
 */
@file:JvmName("LocationByIPKt")

package com.redmadrobot.evnovel.model.app

import android.location.Location

fun LocationByIP.toAndroidLocation(): Location {
    val location = Location("EVNOVEL_PROVIDER")
    location.latitude = this.latitude ?: 0.0
    location.longitude = this.longitude ?: 0.0
    return location
}
