/*
 * Converts network coupons into core Coupon models. Each coupon's expirations list passes getOrDie
 * and is then handed to CouponExpirationConverter.
 */
package ru.evnovel.guestapp.model.converter.coupon

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.model.network.coupon.NWCoupon

object CouponConverter {
    private fun convert(source: NWCoupon): Coupon {
        return Coupon(
            source.id.getOrDie("NWCoupon.id"),
            source.name.getOrDie("NWCoupon.name"),
            source.description.getOrDie("NWCoupon.description"),
            source.balance.getOrDie("NWCoupon.balance").toInt(),
            CouponExpirationConverter.fromNetwork(source.expirations.getOrDie("NWCoupon.expirations"))
        )
    }

    /**
     * Null input gives an empty list, and null coupons are left out.
     */
    fun fromNetwork(source: List<NWCoupon?>?): List<Coupon> {
        return source?.mapNotNull { it?.let { convert(it) } } ?: emptyList()
    }
}
