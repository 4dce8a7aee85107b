/*
 * Declares Retrofit endpoints for the user's coupons at one organization and for the organizations
 * where a coupon applies. Each call returns an RxJava Single wrapping NWDataResponse.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.coupon.NWCouponResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse

interface CouponApi {

    @GET("v4/loyalty/coupons/my")
    fun getMyCouponsByOrganization(@Query("clientId") orgId: String): Single<NWDataResponse<NWCouponResponse>>

    /**
     * Retrofit drops null coordinates from the query string instead of sending empty values.
     */
    @GET("v4/loyalty/coupons/{id}/organizations")
    fun getOrganizationsByCoupon(
        @Path("id") couponId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>

}
