/*
 * Load stages of an image's info, declared in order from NONE to LOADED.
 */
package com.redmadrobot.evnovel.model.app

enum class LoadedImageInfoStatus {
    NONE,
    LOADING,
    PRE_FETCHING,
    LOADED
}
