/*
 * Constants for another app: an Android package name and deep-link scheme prefix.
 */
package ru.evnovel.guestapp.utils.apps

class DeliveryClubUtils {

    companion object {

        const val DELIVERY_CLUB_APP_PACKAGE_NAME = "com.deliveryclub"

        const val DELIVERY_CLUB_APP_DEEPLINK = "dclub://"
    }
}
