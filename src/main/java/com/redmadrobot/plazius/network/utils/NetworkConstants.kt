package com.redmadrobot.plazius.network.utils

/**
 * Values every request to the backend carries in its headers.
 */
object NetworkConstants {

    const val PLATFORM = "Android"

    /** The app's key for the backend (AppKey header); the production value is not in the source. */
    const val API_KEY = "guestapp-android"
}
