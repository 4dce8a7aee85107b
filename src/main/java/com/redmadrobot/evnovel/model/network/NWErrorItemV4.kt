/*
 * Error entry of code and message, both nullable, carried in the error field of NWErrorV4.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWErrorItemV4 (
        @SerializedName("code") val code: String?,
        @SerializedName("message") val message: String?
)
