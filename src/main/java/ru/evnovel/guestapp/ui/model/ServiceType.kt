/*
 * Declaration order fixes the ordinals, from CHECK_IN at 0 to ABONEMENT at 4.
 */
package ru.evnovel.guestapp.ui.model

/**
 * The services a place offers on its page.
 */
enum class ServiceType {
    CHECK_IN,
    PREORDER,
    RESERVATION,
    PROMOCODE,
    ABONEMENT
}
