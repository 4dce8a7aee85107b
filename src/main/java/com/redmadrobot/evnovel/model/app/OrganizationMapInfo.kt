/*
 * Holds what a map needs for one organization: id, name, optional address and logo, coordinates
 * and data source, with every feature check coming from OrganizationWithFeatures through
 * supportedFeatures.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import java.io.Serializable

data class OrganizationMapInfo(
    val id: String,
    val name: String,
    val address: String?,
    val logoImageUrl: Url?,
    val coordinates: Coordinates,
    override val supportedFeatures: List<OrganizationFeatureCode>,
    val source: OrganizationDataSource
) : OrganizationWithFeatures, Serializable
