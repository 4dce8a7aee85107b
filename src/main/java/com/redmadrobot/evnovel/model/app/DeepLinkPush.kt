/*
 * Push notification that carries an alert text along with a deep link.
 */
package com.redmadrobot.evnovel.model.app

class DeepLinkPush(alert: String, val deepLink: DeepLink) : Push(alert) {

    companion object {
        private const val serialVersionUID = 1L
    }
}
