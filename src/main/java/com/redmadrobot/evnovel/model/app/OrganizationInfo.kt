/*
 * Holds one organization's full profile as a serializable value with contact, location, schedule,
 * currency, feature and source data. Distance is the only mutable property, so it can be filled in
 * after construction while every other field stays fixed.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrganizationDetailInfo
import com.redmadrobot.plazius.model.app.SocialNetwork
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationType
import ru.evnovel.guestapp.model.place.WorkingHours
import java.io.Serializable

/**
 * Satisfies OrganizationWithFeatures through the overridden supportedFeatures list; for Java
 * serialization to succeed, every property value must itself be serializable.
 */
data class OrganizationInfo(
    val id: String,
    val name: String,
    val description: String?,
    val logoImageUrl: Url?,
    val promoImageUrl: Url?,
    val address: String?,
    val coordinates: Coordinates,
    val phone: String?,
    val website: Url?,
    val averageCheque: Int?,
    val workingHours: List<WorkingHours>,
    val organizationType: OrganizationType,
    val images: List<String>,
    override val supportedFeatures: List<OrganizationFeatureCode>,
    val source: OrganizationDataSource,
    var distance: Double?,
    val networkId: String?,
    val currency: CurrencyInfo,
    val detailInfo: OrganizationDetailInfo?,
    val formattedWorkingHours: List<String>,
    val socialNetworks: List<SocialNetwork>
) : OrganizationWithFeatures, Serializable {
    /**
     * Computed on each read and not stored, so it takes no part in equals or copy. The logo wins,
     * and the promo image is the fallback: a null logo with a promo set yields the promo URL. The
     * result is null only when both are null.
     */
    val imageUrl: Url?
        get() = logoImageUrl ?: promoImageUrl

    /**
     * Checks whether the data came from the Evnovel source rather than another provider.
     */
    fun isEvnovelSource(): Boolean {
        return source == OrganizationDataSource.Evnovel
    }
}
