/*
 * How the user settles a bill; exactly one method applies at a time.
 */
package com.redmadrobot.evnovel.model.app

/**
 * NEW_BANK_CARD is a card still to be linked; NOTHING when there is no money left to pay.
 */
enum class PaymentMethod {
    BANK_CARD,
    NEW_BANK_CARD,
    GOOGLE_PAY,
    CASH,
    NOTHING
}
