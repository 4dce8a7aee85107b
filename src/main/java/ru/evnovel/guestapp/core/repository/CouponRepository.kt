/*
 * Contract for loading an organization's coupons, by organization id, as a Single emitting one
 * list.
 */
package ru.evnovel.guestapp.core.repository

import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Coupon

interface CouponRepository {

    fun getCoupons(organizationId: String): Single<List<Coupon>>

}
