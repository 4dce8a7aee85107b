/*
 * Maps a PaymentCard's type string to a card payment system and its drawable icon.
 */
package com.redmadrobot.plazius.model.ui_data.ty_page

import ru.platius.mobile.R
import com.redmadrobot.evnovel.model.app.PaymentCard

enum class CardPaymentSystem(val iconRes: Int = 0) {
    Mastercard(R.drawable.MASTERCARD),
    Visa(R.drawable.VISA),
    /**
     * Undefined keeps the default icon id of zero.
     */
    Undefined();

    companion object {
        fun from(paymentCard: PaymentCard): CardPaymentSystem {
            // Matching is exact and case-sensitive, so values such as "Visa" or "mastercard" fall
            // through to Undefined.
            return when (paymentCard.cardType) {
                "MasterCard" -> Mastercard
                "VISA" -> Visa
                else -> Undefined
            }
        }
    }
}
