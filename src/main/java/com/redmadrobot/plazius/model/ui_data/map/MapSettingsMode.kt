package com.redmadrobot.plazius.model.ui_data.map

/**
 * Which settings screen turns location on: the app's permissions or the device's location.
 */
enum class MapSettingsMode {
    App,
    Device
}
