/*
 * Gson request body with a required id, user id and order id, plus an optional message that
 * defaults to null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CallWaiterRequest(@SerializedName("id") val id: String,
                        @SerializedName("userId") val userId: String,
                        @SerializedName("orderId") val orderId: String,
                        @SerializedName("message") val message: String? = null)
