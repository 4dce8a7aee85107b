/*
 * Builds a RankChangedPush from the alert text that PushConverter passes in and from the
 * organizationId of the network push, read through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.RankChangedPush
import com.redmadrobot.evnovel.model.network.push.NWRankChangedPush

object RankChangedPushConverter {

    fun fromNetwork(source: NWRankChangedPush, alert: String) = with(source) {
        val organizationId = getOrDie(organizationId, "organizationId")
        RankChangedPush(alert, organizationId)
    }
}
