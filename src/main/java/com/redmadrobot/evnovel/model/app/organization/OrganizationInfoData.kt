/*
 * Bundles an organization with its rank list, the index of its current rank in that list, and an
 * optional logo URL.
 */
package com.redmadrobot.evnovel.model.app.organization

import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.evnovel.model.common.Url

data class OrganizationInfoData(
    val fullOrganization: FullOrganization,
    val rankDataList: List<RankData>,
    val currentRankIndex: Int,
    val organizationLogo: Url?,
)
