package com.redmadrobot.evnovel.model.app.checkin

/**
 * True only for TABLE; every other check-in type yields false.
 */
fun CheckInType.isCheckInTable(): Boolean {
    return this == CheckInType.TABLE
}
