/*
 * Four parts of the day, in order from MORNING (ordinal 0) to NIGHT (3).
 */
package ru.evnovel.guestapp.ui.adapters.feed

/** The part of the day the feed's greeting is chosen by (GreetingUtil.getType). */
enum class GreetingType {
    MORNING,
    DAY,
    EVENING,
    NIGHT
}
