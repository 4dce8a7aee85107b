/*
 * One promo coupon as shown: balance, description, earliest expiry or null, and an expiring-soon
 * flag.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import org.joda.time.DateTime

data class PromoBonusInfo(
    val balance: Int,
    val description: String,
    val expireDate: DateTime?,
    val isExpiresSoon: Boolean
)
