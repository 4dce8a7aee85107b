package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationType
import json.JsonName

/**
 * Network model of an organization, read from JSON by key through JsonName. Every field has a
 * default except images and source, so a caller building one by hand must pass those two; images
 * may still be null. The Kotlin name formattedWorkingHours is mapped to the JSON key
 * formattedOpeningHours, so renaming the property leaves parsing unchanged, while changing the
 * annotation breaks it. openingHours holds structured entries and formattedWorkingHours holds
 * ready display strings; the two are parsed independently.
 */
data class NWOrganizationInfo(
        @JsonName("id")
        val id: String? = null,

        @JsonName("name")
        val name: String? = null,

        @JsonName("description")
        val description: String? = null,

        @JsonName("logoImageUrl")
        val logoImageUrl: Url? = null,

        @JsonName("promoImageUrl")
        val promoImageUrl: Url? = null,

        @JsonName("address")
        val address: String? = null,

        @JsonName("latitude")
        val latitude: Double? = null,

        @JsonName("longitude")
        val longitude: Double? = null,

        @JsonName("phone")
        val phone: String? = null,

        @JsonName("website")
        val website: Url? = null,

        @JsonName("averageCheque")
        val averageCheque: Int? = null,

        @JsonName("openingHours")
        val openingHours: List<NWOpeningHours>? = null,

        @JsonName("organizationType")
        val organizationType: OrganizationType? = null,

        @JsonName("images")
        val images: List<String>?,

        @JsonName("supportedFeatures")
        val supportedFeatures: List<OrganizationFeatureCode>? = null,

        @JsonName("source")
        val source: OrganizationDataSource,

        @JsonName("distance")
        val distance: Double? = null,

        @JsonName("networkId")
        val networkId: String? = null,

        @JsonName("currency")
        val currency: NWCurrencyInfo? = null,

        @JsonName("detailInfo")
        val detailInfo: NWOrganizationDetailInfo? = null,

        @JsonName("formattedOpeningHours")
        val formattedWorkingHours: List<String>? = null,

        @JsonName("socialNetworks")
        val socialNetworks: List<NWSocialNetwork>? = null
)
