/*
 * A Push subtype for rank changes, adding an organization ID beside the alert.
 */
package com.redmadrobot.evnovel.model.app

class RankChangedPush(alert: String, val organizationId: String) : Push(alert) {

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
