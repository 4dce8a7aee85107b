/*
 * Folds two separate checks, the app's permission and the device's location switch, into one
 * value.
 */
package com.redmadrobot.evnovel.model.app

/**
 * Which location switches are on: ALL both, APP only the app's permission, DEVICE only the
 * device's location, NONE neither; UNKNOWN when not checked yet.
 */
enum class LocationPermissionType {
    ALL,
    APP,
    DEVICE,
    NONE,
    UNKNOWN
}
