package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url

import d7.c_2

/**
 * Each field is bound to its key through c_2, and all default to null. Renaming a property stays
 * safe, but changing the key string breaks the mapping.
 */
data class NWOrganizationHistoryInfo(
        @field:c_2("id") val id: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("currency") val currency: NWCurrencyInfo? = null,
        @field:c_2("address") val address: String? = null,
        @field:c_2("phone") val phone: String? = null,
        @field:c_2("logoImageUrl") val logoImageUrl: Url? = null
)
