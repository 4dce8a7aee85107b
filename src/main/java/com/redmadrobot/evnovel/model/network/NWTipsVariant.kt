package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Property names differ from wire keys: "percent" and "sum" map here.
 */
data class NWTipsVariant(
    @c_2("percent")
    val percentageOfOrderSum: Int? = null,
    @c_2("sum")
    val tipsSum: Int? = null
)
