/*
 * Turns a loyalty-calculation network response into a LoyaltyResult. It unwraps the envelope, then
 * converts bonuses, marketing campaign results, preview bonus limits and notification texts
 * through fromNetwork overloads chosen by network type. Required fields pass through getOrDie with
 * a label naming the field. Optional nested objects pass through a safe call and runSafe, so a
 * missing part gives null. The campaign and gift lists use mapNotNull, which drops null elements
 * from the result. Campaign details and currency come from MarketingCampaignsConverter and
 * CurrencyInfoConverter.
 */
package com.redmadrobot.evnovel.model.converter.loyalty

import com.redmadrobot.evnovel.model.app.loyalty.BonusInfo
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyNotifications
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignNotification
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.plazius.model.app.loyalty.PrivilegeType
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.converter.runSafe
import com.redmadrobot.evnovel.model.network.loyalty.NWBonusInfo
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyNotifications
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResult
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResultData
import com.redmadrobot.evnovel.model.network.loyalty.NWMarketingCampaignNotification
import com.redmadrobot.evnovel.model.network.loyalty.NWMarketingCampaignResult
import com.redmadrobot.evnovel.model.network.loyalty.NWSimpleNotification

object LoyaltyResultConverter {

    /**
     * Entry point for the envelope: data is required, and the unwrapped payload goes to the
     * NWLoyaltyResult overload.
     */
    fun fromNetwork(source: NWLoyaltyResultData): LoyaltyResult {
        return fromNetwork(source = source.data.getOrDie("NWLoyaltyResultData.data"))
    }


    /**
     * Counters and flags here are all required. The network flag canBePaidWithBonuses feeds
     * canBePaidWithEvnovelBonuses, and previewBonuses reuses the NWBonusInfo overload to get its
     * limits and currency.
     */
    fun fromNetwork(source: NWLoyaltyResult): LoyaltyResult {
        return LoyaltyResult(
            bonuses = source.bonuses.getOrDie("NWLoyaltyResult.bonuses").toInt(),
            marketingCampaignsResult = source.marketingCampaignsResult
                .getOrDie("NWLoyaltyResult.marketingCampaignsResult")
                .mapNotNull { it?.runSafe { fromNetwork(source = this) } },
            previewBonuses = fromNetwork(source.previewBonuses.getOrDie("NWLoyaltyResult.previewBonuses")),
            canBePaidWithEvnovelBonuses = source.canBePaidWithBonuses.getOrDie("NWLoyaltyResult.canBePaidWithBonuses"),
            bonusesCanBeAdded = source.bonusesCanBeAdded.getOrDie("NWLoyaltyResult.bonusesCanBeAdded"),
            notifications = source.notifications?.runSafe { fromNetwork(source = this) }
        )
    }

    /**
     * Gifts use mapNotNull with runSafe, but notifications are mapped directly, so each element
     * goes straight to the notification overload. A null notifications list gives null, and
     * newStampsCount is required and converted with toInt().
     */
    fun fromNetwork(source: NWMarketingCampaignResult): MarketingCampaignResult {
        return MarketingCampaignResult(
            marketingCampaign = MarketingCampaignsConverter.fromNetwork(
                source = source.marketingCampaign.getOrDie("NWMarketingCampaignResult.marketingCampaign"),
            ),
            notifications = source.notifications?.map { fromNetwork(it) },
            gifts = source.gifts.getOrDie("NWMarketingCampaignResult.gifts")
                .mapNotNull { it?.runSafe { MarketingCampaignsConverter.fromNetwork(source = this) } },
            newStampsCount = source.newStampsCount.getOrDie("NWMarketingCampaignResult.newStampsCount").toInt(),
            bonuses = source.bonuses?.runSafe { fromNetwork(this) },
        )
    }

    /**
     * A missing privilege type falls back to PrivilegeType.UNKNOWN instead of being treated as
     * required. The title is required, and description is passed through as it is.
     */
    fun fromNetwork(source: NWMarketingCampaignNotification): MarketingCampaignNotification {
        return MarketingCampaignNotification(
            privilegeType = source.privilegeType ?: PrivilegeType.UNKNOWN,
            title = source.title.getOrDie("NWMarketingCampaignNotification.title"),
            description = source.description,
        )
    }

    /**
     * Both limits are required and converted with toInt(). The labels here are bare field names
     * rather than the dotted paths used elsewhere.
     */
    fun fromNetwork(source: NWBonusInfo): BonusInfo {
        return BonusInfo(
            maxLimit = source.maxLimit.getOrDie("maxLimit").toInt(),
            minLimit = source.minLimit.getOrDie("minLimit").toInt(),
            currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency")),
        )
    }

    /**
     * The title is required and reduced to its message string through the NWSimpleNotification
     * overload. The two policy texts and the available-campaigns text are optional and become null
     * when absent.
     */
    fun fromNetwork(source: NWLoyaltyNotifications): LoyaltyNotifications {
        return LoyaltyNotifications(
            title = fromNetwork(source = source.title.getOrDie("NWSimpleNotification.title")),
            campaignsPolicy = source.campaignsPolicy?.runSafe { fromNetwork(source = this) },
            availableCampaigns = source.availableCampaigns?.runSafe { fromNetwork(source = this) },
            organizationPolicy = source.organizationPolicy?.runSafe { fromNetwork(this) },
        )
    }

    /**
     * Flattens a simple notification to its required message text, so LoyaltyNotifications
     * receives plain strings.
     */
    fun fromNetwork(source: NWSimpleNotification): String {
        return source.message.getOrDie("NWSimpleNotification.message")
    }
}
