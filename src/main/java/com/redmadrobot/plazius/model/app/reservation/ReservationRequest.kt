/*
 * Immutable value carrying what a reservation submission needs: the organization, user, date-time,
 * guest count and an optional comment.
 */
package com.redmadrobot.plazius.model.app.reservation

import org.joda.time.LocalDateTime

data class ReservationRequest(
        val organizationId: String,
        val userId: String,
        val date: LocalDateTime,
        val guestsCount: Int,
        val comment: String?
)
