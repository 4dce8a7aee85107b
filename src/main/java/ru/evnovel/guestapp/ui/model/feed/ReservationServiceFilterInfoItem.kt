/*
 * Fixes the reservation icon, title, description, central image and button text resources of a
 * ServiceFilterInfoItem, so only the tags come from the caller.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class ReservationServiceFilterInfoItem(
    tags: Set<Int>
) : ServiceFilterInfoItem(
    R.drawable.ic_feed_service_reservation,
    R.string.service_info_reservation_title,
    R.string.service_info_reservation_description,
    R.drawable.img_service_info_reservation_central,
    R.string.service_info_reservation_button_text,
    tags
)
