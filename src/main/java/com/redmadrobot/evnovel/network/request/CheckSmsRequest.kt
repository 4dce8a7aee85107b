/*
 * Gson request body that pairs the user's phone with a password, under the keys "userPhone" and
 * "password".
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CheckSmsRequest(@SerializedName("userPhone") val userPhone: String,
                      @SerializedName("password") val password: String)
