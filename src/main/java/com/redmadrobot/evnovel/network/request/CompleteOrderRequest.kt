/*
 * Gson request body with required user and order ids and a nullable isLike flag and comment;
 * neither has a default, so callers must pass both.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CompleteOrderRequest(@SerializedName("userId") val userId: String,
                           @SerializedName("orderId") val orderId: String,
                           @SerializedName("isLike") val isLike: Boolean?,
                           @SerializedName("comment") val comment: String?)
