/*
 * Applies OrganizationMapInfoConverter to a list held in a data field, passing each element
 * through mapNotNullConverting with this file's TAG.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfoData

object OrganizationMapInfoDataConverter {
    private const val TAG = "OrganizationMapInfoDataConverter"

    /**
     * The data list itself goes through getOrDie before its elements are converted.
     */
    fun fromNetwork(source: NWOrganizationMapInfoData): OrganizationMapInfoData = OrganizationMapInfoData(
        data = source.data.getOrDie("data").mapNotNullConverting(TAG) { OrganizationMapInfoConverter.fromNetwork(it) }
    )

    fun toNetwork(source: OrganizationMapInfoData): NWOrganizationMapInfoData = NWOrganizationMapInfoData(
        source.data.mapNotNullConverting(TAG) { OrganizationMapInfoConverter.toNetwork(it) }
    )
}
