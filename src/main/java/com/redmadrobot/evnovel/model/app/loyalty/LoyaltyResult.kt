/*
 * Serializable loyalty state: bonus balance, campaign results, preview limits, two permission
 * flags and optional notifications, with a shared empty default.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.plazius.model.app.CurrencyInfo

import java.io.Serializable

data class LoyaltyResult(val bonuses: Int,
                         val marketingCampaignsResult: List<MarketingCampaignResult>,
                         val previewBonuses: BonusInfo,
                         val canBePaidWithEvnovelBonuses: Boolean,
                         val bonusesCanBeAdded: Boolean,
                         val notifications: LoyaltyNotifications?) : Serializable {
    companion object defaultHolder {
        /**
         * Lazy, so it is built on first access, and the same instance is returned on every later
         * access.
         */
        val defaultObject: LoyaltyResult by lazy {
            // Everything is zero, empty, false or null; only the currency, coded RUB, carries real
            // data.
            LoyaltyResult(
                    bonuses = 0,
                    marketingCampaignsResult = emptyList(),
                    previewBonuses = BonusInfo(minLimit = 0, maxLimit = 0, currency = CurrencyInfo("RUB", null, "\u20bd", 100)),
                    canBePaidWithEvnovelBonuses = false,
                    bonusesCanBeAdded = false,
                    notifications = null
            )
        }
    }
}
