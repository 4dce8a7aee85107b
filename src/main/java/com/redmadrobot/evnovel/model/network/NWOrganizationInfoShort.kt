/*
 * Short network model of an organization, filled from JSON by SerializedName key; every field is
 * nullable and defaults to null, so missing keys stay null.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url
import com.google.gson.annotations.SerializedName

/**
 * Unlike NWOrganizationInfo, it carries networkName and needs no constructor arguments.
 */
data class NWOrganizationInfoShort(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("networkId")
        val networkId: String? = null,

        @SerializedName("networkName")
        val networkName: String? = null,

        @SerializedName("logoImageUrl")
        val logoImageUrl: Url? = null,

        @SerializedName("address")
        val address: String? = null
)
