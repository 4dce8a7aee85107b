package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Network model for tip limits; every field defaults to null, so absent JSON keys leave them null
 * rather than failing.
 */
data class NWTipsLimits(
    @c_2("variants")
    val variants: List<NWTipsVariant>? = null,
    @c_2("defaultVariantIndex")
    val defaultVariantIndex: Int? = null,
    @c_2("maxLimit")
    val maxLimit: Int? = null,
    @c_2("minLimit")
    val minLimit: Int? = null
)
