/*
 * Ties a calculation type to a loyalty result and derives the earnable bonus count from that
 * result's preview limits.
 */
package com.redmadrobot.evnovel.model.app_logic

import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import java.io.Serializable

data class EarnableBonusesCase(
    val calcType: BonusesCalculationType,
    val loyaltyResult: LoyaltyResult
) : Serializable {
    /**
     * ROUBLES takes the preview maximum, ROUBLES_AND_BONUSES the minimum, and BONUSES earns
     * nothing.
     */
    val bonuses: Int
        get() = when (calcType) {
            BonusesCalculationType.ROUBLES -> loyaltyResult.previewBonuses.maxLimit
            BonusesCalculationType.ROUBLES_AND_BONUSES -> loyaltyResult.previewBonuses.minLimit
            BonusesCalculationType.BONUSES -> 0
        }
}
