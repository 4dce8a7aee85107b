/*
 * Stores a card's type and number fragment, and builds masked display strings from the end of the
 * fragment on every read.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class PaymentCard(
    val cardType: String,
    val panFragment: String
) : Serializable {
    val description: String
        get() = SECRECT_SIGN_NEW + ' ' + panFragment.takeLast(4)

    val onlyLastFourNumbers: String
        get() = panFragment.takeLast(4)

    /**
     * Example: "4111xxxxxxxx1234" gives five masking signs then 1234. A fragment shorter than nine
     * characters is used whole.
     */
    val shortDescription: String
        get() = panFragment.takeLast(9).replace('x', SECRECT_SIGN)

    companion object {
        private const val SECRECT_SIGN = '\u2022'
        private const val SECRECT_SIGN_NEW = "\u2022\u2022\u2022\u2022"
        const val MASTERCARD = "MasterCard"
        const val VISA = "VISA"
    }
}
