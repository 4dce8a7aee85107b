/*
 * Declares Retrofit endpoints for the user's gifts at one organization and for the organizations
 * that honor a given gift. Both calls are returned as RxJava Singles.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.campaign.NWGiftsResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse

interface GiftApi {

    @GET("v4/loyalty/gifts/my")
    fun getMyGiftsByOrganization(@Query("clientId") orgId: String): Single<NWDataResponse<NWGiftsResponse>>

    /**
     * Unlike the abonement and coupon calls, the gift id here is a Long, not a String.
     */
    @GET("v4/loyalty/gifts/{id}/organizations")
    fun getOrganizationsByGift(
        @Path("id") giftId: Long,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>

}
