/*
 * Builds a reservation ServiceFilterListItem with the reservation icon, and a null count becomes
 * 0.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class ReservationServiceFilterListItem(
    title: String,
    count: Int?,
    tags: Set<Int>,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title,
    R.drawable.ic_feed_service_reservation,
    tags,
    alreadySelected,
    count ?: 0
)
