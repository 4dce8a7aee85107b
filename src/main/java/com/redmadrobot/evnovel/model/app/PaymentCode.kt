package com.redmadrobot.evnovel.model.app

/**
 * @property code Payment code.
 * @property ttlSeconds Time to live, de facto duration of code life.
 */
data class PaymentCode(
    val code: Int,
    val ttlSeconds: Int
)
