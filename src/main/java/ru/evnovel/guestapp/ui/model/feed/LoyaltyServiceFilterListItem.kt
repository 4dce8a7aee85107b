/*
 * Loyalty filter row with a fixed loyalty icon, where a null number becomes a count of 0.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class LoyaltyServiceFilterListItem(
    title: String,
    number: Int?,
    tags: Set<Int>,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title = title,
    iconRes = R.drawable.ic_feed_service_loyalty,
    tags = tags,
    alreadySelected = alreadySelected,
    count = number ?: 0
)
