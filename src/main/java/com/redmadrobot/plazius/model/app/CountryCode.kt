/*
 * Country entry with a display name, ISO code, phone code and phone mask, read from JSON by Gson.
 */
package com.redmadrobot.plazius.model.app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The name is mutable so that the parser can replace it with a localized string after loading.
 */
data class CountryCode(var name: String,
                       @SerializedName("ISO3166-1-Alpha-2") val iso: String,
                       @SerializedName("phoneCode") val phoneCode: String,
                       @SerializedName("mask") val mask: String) : Serializable
