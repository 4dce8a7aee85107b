/*
 * Gson-mapped tip limits: a list of tip variants, a default variant index, and maximum and minimum
 * limit values.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class NWTipsLimits(
    @SerializedName("variants")
    val variants: List<NWTipsVariant>? = null,
    @SerializedName("defaultVariantIndex")
    val defaultVariantIndex: Int? = null,
    @SerializedName("maxLimit")
    val maxLimit: Int? = null,
    @SerializedName("minLimit")
    val minLimit: Int? = null
)
