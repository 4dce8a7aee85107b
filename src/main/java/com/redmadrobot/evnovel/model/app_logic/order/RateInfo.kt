/*
 * Holds a version number; NULL is one shared instance, built lazily, with version -1.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class RateInfo(val version: Int) {
    companion object {
        val NULL by lazy { RateInfo(-1) }
    }
}
