/*
 * Retrofit interface for multipart uploads. Each call returns a cold Completable that sends the
 * request when subscribed and reports only success or failure, never a response body.
 */
package com.redmadrobot.evnovel.network

import com.redmadrobot.evnovel.network.request.FeedbackRequest
import io.reactivex.Completable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The backend's calls that send files (multipart bodies), made through UploadApiHolder with the
 * longer write timeout: a feedback message with its photos, a new profile photo.
 */
interface UploadApi {

    /** The same feedback as Api.sendFeedback (POST v3/feedback/{id}) with the photos attached. */
    @Multipart
    @POST("v3/feedback/{id}/attachments")
    fun SendFeedbackWithAttachment(
            @Path("id") id: String,
            @Part("feedback") request: FeedbackRequest,
            @Part files: List<MultipartBody.Part>
    ): Completable

    /**
     * Sends one part only, the photo. Retrofit URL-encodes userId into the path, so a slash in it
     * can't reach another route.
     */
    @Multipart
    @POST("v3/user/{userId}/photo")
    fun UploadProfilePhoto(
            @Path("userId") userId: String,
            @Part file: MultipartBody.Part
    ): Completable
}
