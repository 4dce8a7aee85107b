package com.redmadrobot.evnovel.model.app.checkin

/**
 * True only for TABLE; every other check-in type yields false.
 */
fun CheckInType.isCheckInTable(): Boolean {
    return this == CheckInType.TABLE
}

/**
 * How the guest checks in: at a table, with the payment code (RPK) or with a receipt code.
 */
enum class CheckInType {
    TABLE,
    RPK,
    CHEQUE_CODE
}
