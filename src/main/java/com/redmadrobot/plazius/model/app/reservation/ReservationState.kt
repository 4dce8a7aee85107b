/*
 * Holds a reservation form's whole state as one immutable value, including the processing state of
 * the available times and of the submission, so each change is made by copying.
 */
package com.redmadrobot.plazius.model.app.reservation

import com.redmadrobot.evnovel.model.common.ProcessingState

import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The date is always set, while the time may be null.
 */
data class ReservationState(
        val organization: Organization,
        val userId: String,
        val guestCount: Int,
        val date: LocalDate,
        val time: LocalTime?,
        val name: String,
        val phone: String,
        val comment: String,
        val times: ProcessingState<List<LocalTime>>,
        val reservation: ProcessingState<Unit>
) {

    companion object {
        /**
         * Built lazily once, so its date is the day of first access and not of later uses; it
         * starts with 2 guests and empty texts, and times is created with true.
         */
        val default by lazy {
            ReservationState(
                    Organization("", "", ""),
                    "",
                    2,
                    LocalDate.now(),
                    null,
                    "",
                    "",
                    "",
                    ProcessingState(true),
                    ProcessingState()
            )
        }
    }
}
