/*
 * One value per control the bill can show, including a card that can't be used.
 */
package com.redmadrobot.evnovel.model.ui_data.payment

/**
 * The payment control shown on the bill.
 */
enum class PaymentControlType {
    CARD,
    GOOGLE_PAY,
    CASH,
    ADD_NEW_CARD,
    CARD_NOT_SUPPORTED
}
