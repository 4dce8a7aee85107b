/*
 * Immutable query for available reservation times on one day, for an organization, user and guest
 * count.
 */
package com.redmadrobot.plazius.model.app.reservation

import org.joda.time.LocalDate

data class ReservationTimesRequest(
        val organizationId: String,
        val userId: String,
        val date: LocalDate,
        val guestsCount: Int
)
