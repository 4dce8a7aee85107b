/*
 * Check-in filter row with a fixed check-in icon, where a null number becomes a count of 0.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class CheckInServiceFilterListItem(
    title: String,
    number: Int?,
    tags: Set<Int>,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title = title,
    iconRes = R.drawable.ic_feed_service_check_in,
    tags = tags,
    alreadySelected = alreadySelected,
    count = number ?: 0
)
