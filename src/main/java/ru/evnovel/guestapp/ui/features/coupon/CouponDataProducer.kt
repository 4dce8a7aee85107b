/*
 * Turns a coupon's expirations into display text, one template line per expiration, with the
 * amount run through the default currency settings and the date formatted by DATE_FORMAT. The
 * lines are joined with newlines, so three expirations give two line breaks and none give an empty
 * string.
 */
package ru.evnovel.guestapp.ui.features.coupon

import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Coupon

object CouponDataProducer {
    private const val DATE_FORMAT = "dd MMMM yyyy"

    fun produceExpirationDates(coupon: Coupon, resourceManager: ResourceManager): String {
        return coupon.expirations.joinToString("\n") {
            resourceManager.formatString(
                R.string.coupon_expiration_date_template,
                CurrencyFormatter.format(it.amount, CurrencyDefaults.defaults()),
                it.date.value.toString(DATE_FORMAT)
            )
        }
    }
}
