/*
 * Fetches coupons for one organization, identified by placeId, through an authenticated request
 * and converts them into model coupons. Nothing here is cached, so every call hits the network.
 */
package ru.evnovel.guestapp.business_logic.coupon

import com.redmadrobot.plazius.network.ApiHolder
import app.data.BaseAuthRepository
import io.reactivex.Single
import account.UserSession
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.repository.CouponRepository
import ru.evnovel.guestapp.model.converter.coupon.CouponConverter
import ru.evnovel.guestapp.network.api.CouponApi

class CouponRepositoryImpl(
    private val api: ApiHolder<CouponApi>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), CouponRepository {

    override fun getCoupons(placeId: String): Single<List<Coupon>> {
        // Conversion reads data.coupons, so the list comes from that nested field of the response.
        return makeAuthRequestSingle {
            api.provide().getMyCouponsByOrganization(placeId)
                .map { CouponConverter.fromNetwork(it.data.coupons) }
        }
    }
}
