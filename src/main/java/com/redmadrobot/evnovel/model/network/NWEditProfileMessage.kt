/*
 * Message made of code, type and text, read by Gson, which does not enforce the non-null Kotlin
 * types.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWEditProfileMessage (
        @SerializedName("code") val code: String,
        @SerializedName("type") val type: String,
        @SerializedName("text") val text: String
)
