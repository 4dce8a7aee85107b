package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url

import com.google.gson.annotations.SerializedName

/**
 * Each field is bound to its key through SerializedName, and all default to null. Renaming a property stays
 * safe, but changing the key string breaks the mapping.
 */
data class NWOrganizationHistoryInfo(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("currency") val currency: NWCurrencyInfo? = null,
        @field:SerializedName("address") val address: String? = null,
        @field:SerializedName("phone") val phone: String? = null,
        @field:SerializedName("logoImageUrl") val logoImageUrl: Url? = null
)
