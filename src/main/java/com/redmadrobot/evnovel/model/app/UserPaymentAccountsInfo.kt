/*
 * Carries the user's payment card, which may be null.
 */
package com.redmadrobot.evnovel.model.app

data class UserPaymentAccountsInfo(
    val paymentCard: PaymentCard?
)
