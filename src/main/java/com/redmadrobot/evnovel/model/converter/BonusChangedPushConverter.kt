/*
 * Builds the app push for a changed bonus from its network payload, requiring organizationId and
 * taking the alert text from the caller rather than from the payload.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.network.push.NWBonusChangedPush

internal object BonusChangedPushConverter {

    fun fromNetwork(source: NWBonusChangedPush, alert: String): BonusChangedPush {
        return BonusChangedPush(
            organizationId = getOrDie(source.organizationId, "organizationId"),
            alert = alert,
        )
    }
}
