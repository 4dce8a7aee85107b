/*
 * Three fixed topics, so a when over them can be exhaustive.
 */
package ru.evnovel.guestapp.model.place

/**
 * The loyalty topics that a place's "about" page explains.
 */
enum class PlaceAboutType {
    RANK,
    BONUSES,
    COUPON
}
