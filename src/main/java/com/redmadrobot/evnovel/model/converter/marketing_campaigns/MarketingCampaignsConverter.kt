/*
 * Turns network marketing-campaign objects into app models, from whole campaigns down to gifts,
 * gift settings, gift descriptions and bonuses. fromNetwork(NWMarketingCampaign) is the hub: it
 * builds the common campaign fields, then wraps them in a stamp or referral model when the type
 * and descriptor call for it. Nested parts are converted by chaining to the fromNetwork overload
 * for each part's type, and referral and stamp descriptors go out to ReferralsConverter and
 * StampsConverter. The object keeps no state, so its methods can be called in any order.
 */
package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.plazius.model.app.marketing_campaigns.BonusGiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.converter.NetworkConverter
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWBonusGiftDescription
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftDescription
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftSettings
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.campaigns.ActivatableCampaignDescriptorConverter

import logging.Logger

/**
 * Each public method is a fromNetwork overload, so the argument's static type picks the
 * conversion. The private builders are reached only through fromNetwork(NWMarketingCampaign).
 */
object MarketingCampaignsConverter {

    /**
     * Builds the fields common to every campaign. id, name, description, from and gifts go through
     * getOrDie with a label naming the field, while imageUrl, to, type and isActive are copied
     * unchanged. Each gifts element is converted by the overload matching its type, and
     * activatableCampaignDescriptor stays null when the source has none.
     */
    private fun fromNetworkBaseCampaign(source: NWMarketingCampaign) = MarketingCampaign(
        id = source.id.getOrDie("NWMarketingCampaign.id"),
        name = source.name.getOrDie("NWMarketingCampaign.name"),
        description = source.description.getOrDie("NWMarketingCampaign.description"),
        imageUrl = source.imageUrl,
        from = source.from.getOrDie("NWMarketingCampaign.from"),
        to = source.to,
        type = source.type,
        isActive = source.isActive,
        gifts = source.gifts.getOrDie("NWMarketingCampaign.gifts").map { fromNetwork(it) },
        activatableCampaignDescriptor = source.activatableCampaignDescriptor?.let {
            ActivatableCampaignDescriptorConverter.fromNetwork(
                it
            )
        }
    )

    /**
     * The base campaign is built first, so its getOrDie reads run even when the result ends up
     * wrapped. A REFERRAL campaign with no referral descriptor falls back to the plain base
     * campaign instead of being rejected.
     */
    private fun fromNetworkReferralCampaign(source: NWMarketingCampaign): MarketingCampaign {
        val baseCampaign = fromNetworkBaseCampaign(source)
        return source.referralMarketingCampaignDescriptor?.let{
            MarketingCampaignReferral(
                marketingCampaign = baseCampaign,
                descriptor = ReferralsConverter.fromNetwork(it)
            )
        }  ?: baseCampaign
    }

    /**
     * Mirrors the referral builder: with a stamp descriptor the base campaign is wrapped in
     * MarketingCampaignStamp, and without one the base campaign is returned as is.
     */
    private fun fromNetworkStampCampaign(source: NWMarketingCampaign): MarketingCampaign {
        val baseCampaign = fromNetworkBaseCampaign(source)
        return source.stampMarketingCampaignDescriptor?.let{
            MarketingCampaignStamp(
                marketingCampaign = baseCampaign,
                descriptor = StampsConverter.fromNetwork(it)
            )
        }  ?: baseCampaign
    }

    // Organization and network are optional: a conversion failure is logged and yields null.
    fun fromNetwork(source: NWMarketingCampaignWithOrganization) = MarketingCampaignWithOrganization(
        marketingCampaign = source.marketingCampaign.getOrDie("marketingCampaign").let { fromNetwork(it) },
        organization = source.organization?.let {
            // Only XException.ConvertException is caught here, so any other exception still aborts
            // the whole conversion. The campaign field above has no such guard, so a failure there
            // is never swallowed.
            try {
                OrganizationInfoConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Logger.e(e)
                null
            }
        },
        network = source.network?.let {
            // Handled the same way as organization: a ConvertException is logged and network
            // becomes null, while the campaign is kept.
            try {
                NetworkConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Logger.e(e)
                null
            }
        }
    )

    /**
     * Example: a REFERRAL source with a descriptor yields MarketingCampaignReferral, and one
     * without yields a plain MarketingCampaign. Any type other than STAMPS or REFERRAL takes the
     * base path, and any descriptors it carries are ignored.
     */
    fun fromNetwork(source: NWMarketingCampaign) = when (source.type) {
        MarketingCampaignType.STAMPS -> fromNetworkStampCampaign(source)
        MarketingCampaignType.REFERRAL -> fromNetworkReferralCampaign(source)
        else -> fromNetworkBaseCampaign(source)
    }

    /**
     * stampIndex is the only field copied without getOrDie, and chosenGift is converted through
     * the overload for its own type.
     */
    fun fromNetwork(source: NWGift) = Gift(
        campaignId = source.campaignId.getOrDie("NWGift.campaignId"),
        chosenGift = source.chosenGift.getOrDie("NWGift.chosenGift").let { fromNetwork(it) },
        expirationDate = source.expirationDate.getOrDie("NWGift.expirationDate"),
        status = source.status.getOrDie("NWGift.status"),
        settingsId = source.settingsId.getOrDie("NWGift.settingsId"),
        stampIndex = source.stampIndex
    )

    /**
     * Both fields go through getOrDie, and the description is then converted by the
     * GiftDescription overload.
     */
    fun fromNetwork(source: NWGiftSettings) = GiftSettings(
        stampsCount = source.stampsCount.getOrDie("NWGiftSettings.stampsCount"),
        giftDescription = source.giftDescription.getOrDie("NWGiftSettings.giftDescription")
            .let { fromNetwork(it) }
    )

    /**
     * Every field except bonus goes through getOrDie, both image URLs included. bonus is converted
     * only when present and is otherwise null.
     */
    fun fromNetwork(source: NWGiftDescription) = GiftDescription(
        name = source.name.getOrDie("NWGiftDescription.name"),
        giftDescription = source.giftDescription.getOrDie("NWGiftDescription.giftDescription"),
        imageUrl = source.imageUrl.getOrDie("NWGiftDescription.imageUrl"),
        smallImageUrl = source.smallImageUrl.getOrDie("NWGiftDescription.smallImageUrl"),
        bonus = source.bonus?.let { fromNetwork(it) }
    )

    fun fromNetwork(source: NWBonusGiftDescription) = BonusGiftDescription(
        value = source.value.getOrDie("NWBonusGiftDescription.value")
    )

}
