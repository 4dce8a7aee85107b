package ru.evnovel.guestapp.model.reservation

import java.io.Serializable

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Serializable, so it can be passed through a Bundle or Intent; every property type,
 * EvnovelDateTime and ReservationStatus included, must stay serializable.
 */
data class Reservation(
    val id: String,
    val placeId: Long,
    val placeName: String,
    val placeAddress: String,
    val imageUrl: String,
    val reservationDateAndTime: EvnovelDateTime,
    val guestCount: Int,
    val status: ReservationStatus,
    val hasDeposit: Boolean,

    val phone: String,
    val reservationUrl: String?
) : Serializable {
    /**
     * Only CREATED_DYNAMIC and CAME count as active; every other status, including any added to
     * the enum later, falls to the else branch and reads as inactive.
     */
    fun isActive(): Boolean {
        return when (status) {
            ReservationStatus.CREATED_DYNAMIC,
            ReservationStatus.CAME -> true
            else -> false
        }
    }
}
