/*
 * Holds the organization data needed for check-in: id, name, optional logo, currency, and the
 * feature codes it supports, which it exposes through OrganizationWithFeatures.
 */
package com.redmadrobot.evnovel.model.app.checkin

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithFeatures
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import java.io.Serializable

/**
 * Java serialization of an instance needs CurrencyInfo, Url and the feature codes to be
 * serializable too.
 */
class OrganizationCheckInInfo(
    val id: String,
    val name: String,
    val logoImageUrl: Url?,
    val currency: CurrencyInfo,
    override val supportedFeatures: List<OrganizationFeatureCode>
) : OrganizationWithFeatures, Serializable
