package com.redmadrobot.evnovel.model.network

/**
 * Has no SerializedName annotations, so property names themselves must match the incoming keys.
 */
data class NWOrganizationDetailInfo(
        val type: List<String>? = null,
        val kitchen: List<String>? = null,
        val child: List<String>? = null

)
