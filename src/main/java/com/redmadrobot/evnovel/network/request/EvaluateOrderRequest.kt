/*
 * Gson request body with the user id, a required like flag and a required comment string.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class EvaluateOrderRequest(@SerializedName("userId") val userId: String,
                           @SerializedName("like") val like: Boolean,
                           @SerializedName("comment") val comment: String)
