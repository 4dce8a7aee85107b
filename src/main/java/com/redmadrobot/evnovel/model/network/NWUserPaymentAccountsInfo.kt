package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Payment card is optional; null when the account has none sent.
 */
data class NWUserPaymentAccountsInfo(
    @c_2("paymentCard")
    val paymentCard: NWPaymentCard? = null
)
