/*
 * Delivery filter row with a fixed icon, an empty tag set and a count that is always 0.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class DeliveryServiceListItem(
    title: String,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title = title,
    iconRes = R.drawable.ic_feed_service_dc,
    tags = emptySet(),
    alreadySelected = alreadySelected,
    count = 0
)
