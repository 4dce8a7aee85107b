/*
 * Converts a stamp campaign's descriptor and the user's stamp progress into app models.
 * giftSettings, userProgress and stampReceivingConditions are read through getOrDie in that order
 * before anything is built. The gift settings list tolerates bad entries one by one, progress is
 * converted by the overload below, and stampReceivingConditions is passed on unconverted.
 */
package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignProgress
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignProgress

import logging.Logger

import ru.evnovel.guestapp.exception.XException

object StampsConverter {

    fun fromNetwork(source: NWStampMarketingCampaignDescriptor): StampMarketingCampaignDescriptor {
        val giftSettings = source.giftSettings
            .getOrDie("NWStampMarketingCampaignDescriptor.giftSettings")
        val userProgress = source.userProgress.getOrDie("NWStampMarketingCampaignDescriptor.userProgress")
        val stampReceivingConditions =
            source.stampReceivingConditions.getOrDie("NWStampMarketingCampaignDescriptor.stampReceivingConditions")
        return StampMarketingCampaignDescriptor(
            // Null entries and entries that fail to convert are skipped; failures are logged.
            giftSettings = giftSettings
                .mapNotNull {
                    it?.let { settings ->
                        try {
                            // The try wraps each entry separately, so one bad entry drops only
                            // itself. Example: a list of a valid entry, a null and an entry that
                            // throws ConvertException yields a single GiftSettings. Exceptions of
                            // other types still propagate.
                            MarketingCampaignsConverter.fromNetwork(settings)
                        } catch (e: XException.ConvertException) {
                            Logger.e(e)
                            null
                        }
                    }
                },
            userProgress = userProgress
                .let { fromNetwork(it) },
            stampReceivingConditions =
            stampReceivingConditions
        )
    }

    /**
     * stampCount is read through getOrDie, and no range check is done on it here.
     */
    fun fromNetwork(source: NWStampMarketingCampaignProgress) =
        StampMarketingCampaignProgress(
            stampCount = source.stampCount.getOrDie("NWStampMarketingCampaignProgress.stampCount")
        )

}
