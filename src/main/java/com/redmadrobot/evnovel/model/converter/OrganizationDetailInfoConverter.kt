/*
 * Copies an organization's type, kitchen and child fields from the network to the app model
 * without any getOrDie checks, so the values pass through unchanged.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.OrganizationDetailInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationDetailInfo

object OrganizationDetailInfoConverter {

    fun fromNetwork(source: NWOrganizationDetailInfo): OrganizationDetailInfo {
        return OrganizationDetailInfo(
            type = source.type,
            kitchen = source.kitchen,
            child = source.child
        )
    }
}
