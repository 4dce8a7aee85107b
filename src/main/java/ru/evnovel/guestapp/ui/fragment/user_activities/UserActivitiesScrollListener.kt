/*
 * Its one callback, onTabScroll, passes the list's current vertical offset to the host.
 */
package ru.evnovel.guestapp.ui.fragment.user_activities

/**
 * A host of a history list (the orders or the reservations tab) that follows how far the list is scrolled.
 */
interface UserActivitiesScrollListener {

    fun onTabScroll(verticalOffset: Int)
}
