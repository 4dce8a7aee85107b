/*
 * Declares Retrofit endpoints for the user's abonements at one organization and for the
 * organizations that accept a given abonement. Each call is an RxJava Single that wraps the
 * payload in NWDataResponse.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.abonement.NWAbonementResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse

interface AbonementApi {
    @GET("v4/loyalty/abonnements/my")
    fun getMyAbonementsByOrganization(@Query("clientId") orgId: String): Single<NWDataResponse<NWAbonementResponse>>

    /**
     * Retrofit leaves a null latitude or longitude out of the URL, so the call works without a
     * location.
     */
    @GET("v4/loyalty/abonnements/{id}/organizations")
    fun getOrganizationsByAbonement(
        @Path("id") abonementId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>
}
