/*
 * Gson request body with a redirect URL and an organization id that callers may leave null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class BindCardRequest(@SerializedName("redirectUrl") val redirectUrl: String,
                      @SerializedName("organizationId") val organizationId: String?)
