/*
 * Retrofit interface. The returned Completable is cold: nothing is sent until it is subscribed,
 * and it completes or errors once the POST finishes.
 */
package com.redmadrobot.evnovel.network

import com.redmadrobot.evnovel.model.analytics.report.ReportRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's analytics intake (made through ReportApiHolder, whose client does not report
 * its own calls): a batch of stored reports in one request.
 */
interface ReportApi {

    @POST("v3/analytics/events")
    fun sendEvents(@Body request: ReportRequest): Completable
}
