/*
 * Lists six reservation states, with ordinals following this declaration order.
 */
package ru.evnovel.guestapp.model.reservation

enum class ReservationStatus {
    CREATED_DYNAMIC,
    CAME,
    CANCELED_BY_ORGANIZATION,
    CLOSED,
    DID_NOT_COME,
    CANCELED_BY_USER
}
