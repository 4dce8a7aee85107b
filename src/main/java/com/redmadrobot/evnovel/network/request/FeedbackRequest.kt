/*
 * Gson request body with the user's contact data, device and app details, and the message text.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Several properties use other JSON keys: feedbackId goes out as "id", phone as "userPhone", email
 * as "userEmail" and versionName as "appVersion"; only email may be null.
 */
class FeedbackRequest(@SerializedName("id") val feedbackId: String,
                      @SerializedName("userId") val userId: String,
                      @SerializedName("userPhone") val phone: String,
                      @SerializedName("userEmail") val email: String?,
                      @SerializedName("deviceModel") val deviceModel: String,
                      @SerializedName("platform") val platform: String,
                      @SerializedName("platformVersion") val platformVersion: String,
                      @SerializedName("appVersion") val versionName: String,
                      @SerializedName("message") val message: String)
