/*
 * Holds a reservation request's organization, user, date, guest count and optional comment.
 */
package com.redmadrobot.evnovel.model.network.reservation

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class NWReservationRequest(
    val organizationId: String,
    val userId: String,
    val date: EvnovelDateTime,
    val guestsCount: Int,
    val comment: String?
)
