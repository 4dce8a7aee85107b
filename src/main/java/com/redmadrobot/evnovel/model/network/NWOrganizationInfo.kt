package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationType
import com.google.gson.annotations.SerializedName

/**
 * Network model of an organization, read from JSON by key through SerializedName. Every field has a
 * default except images and source, so a caller building one by hand must pass those two; images
 * may still be null. The Kotlin name formattedWorkingHours is mapped to the JSON key
 * formattedOpeningHours, so renaming the property leaves parsing unchanged, while changing the
 * annotation breaks it. openingHours holds structured entries and formattedWorkingHours holds
 * ready display strings; the two are parsed independently.
 */
data class NWOrganizationInfo(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("logoImageUrl")
        val logoImageUrl: Url? = null,

        @SerializedName("promoImageUrl")
        val promoImageUrl: Url? = null,

        @SerializedName("address")
        val address: String? = null,

        @SerializedName("latitude")
        val latitude: Double? = null,

        @SerializedName("longitude")
        val longitude: Double? = null,

        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("website")
        val website: Url? = null,

        @SerializedName("averageCheque")
        val averageCheque: Int? = null,

        @SerializedName("openingHours")
        val openingHours: List<NWOpeningHours>? = null,

        @SerializedName("organizationType")
        val organizationType: OrganizationType? = null,

        @SerializedName("images")
        val images: List<String>?,

        @SerializedName("supportedFeatures")
        val supportedFeatures: List<OrganizationFeatureCode>? = null,

        @SerializedName("source")
        val source: OrganizationDataSource,

        @SerializedName("distance")
        val distance: Double? = null,

        @SerializedName("networkId")
        val networkId: String? = null,

        @SerializedName("currency")
        val currency: NWCurrencyInfo? = null,

        @SerializedName("detailInfo")
        val detailInfo: NWOrganizationDetailInfo? = null,

        @SerializedName("formattedOpeningHours")
        val formattedWorkingHours: List<String>? = null,

        @SerializedName("socialNetworks")
        val socialNetworks: List<NWSocialNetwork>? = null
)
