/*
 * Holds a smaller, Serializable view of OrganizationInfoData, built by fromData, that keeps the
 * organization info, rank list and current rank index but drops the logo.
 */
package com.redmadrobot.evnovel.model.app.organization

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.plazius.model.app.rank.RankData
import java.io.Serializable

@Suppress("UnspecifiedSerializable")
data class OrganizationInfoShortData(
    val organizationInfo: OrganizationInfo,
    val rankConfirmation: RankConfirmation?,
    val rankDataList: List<RankData>,
    val currentRankIndex: Int,
) : Serializable {

    companion object {
        /**
         * Passes the rank list and index through unchanged; the confirmation is taken from the
         * wallet's current rank and is null when either the wallet or its current rank is null.
         */
        fun fromData(data: OrganizationInfoData): OrganizationInfoShortData {
            val organization = data.fullOrganization.organization
            val wallet = data.fullOrganization.wallet
            return OrganizationInfoShortData(
                organizationInfo = organization,
                rankConfirmation = wallet?.currentRank?.confirmation,
                rankDataList = data.rankDataList,
                currentRankIndex = data.currentRankIndex,
            )
        }
    }
}
