/*
 * Inclusive bounds check: limits 100..500 accept 100 and 500 but reject 501.
 */
@file:JvmName("TipsLimitsKt")

package com.redmadrobot.plazius.model.app

fun TipsLimits.contains(amount: Int): Boolean = amount in minLimit..maxLimit
