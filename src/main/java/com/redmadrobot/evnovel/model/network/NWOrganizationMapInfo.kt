/*
 * Describes one organization as a map point, with coordinates, logo, address and supported feature
 * codes, read from JSON by Gson through the SerializedName keys; it is the element type of the
 * list in NWOrganizationMapInfoData.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode

import com.google.gson.annotations.SerializedName

/**
 * Every field except source is nullable and defaults to null, so callers must handle any of them
 * being absent.
 */
data class NWOrganizationMapInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("logoImageUrl")
    val logoImageUrl: Url? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("supportedFeatures")
    val supportedFeatures: List<OrganizationFeatureCode>? = null,
    @SerializedName("source")
    val source: OrganizationDataSource
)
