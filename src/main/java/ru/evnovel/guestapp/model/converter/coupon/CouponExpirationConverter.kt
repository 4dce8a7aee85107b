/*
 * Maps network coupon expiration entries, each a date and an amount converted with toInt(), into
 * CouponsExpiration models.
 */
package ru.evnovel.guestapp.model.converter.coupon

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.CouponsExpiration
import ru.evnovel.guestapp.model.network.coupon.NWCouponExpirations

object CouponExpirationConverter {
    private fun convert(source: NWCouponExpirations): CouponsExpiration {
        return CouponsExpiration(
            source.date.getOrDie("NWCouponExpirations.date"),
            source.amount.getOrDie("NWCouponExpirations.amount").toInt()
        )
    }

    /**
     * Unlike the other list converters here, the list parameter is non-null, so CouponConverter's
     * checked value fits it. Only null elements are filtered out.
     */
    fun fromNetwork(source: List<NWCouponExpirations?>): List<CouponsExpiration> {
        return source.mapNotNull { if (it != null) convert(it) else null }
    }
}
