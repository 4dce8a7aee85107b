/*
 * Converts campaign and place models into the older campaign and organization types that feed
 * display items are built from. toFeedItem joins both conversions: the campaign goes through
 * toMarketingCampaign, which maps its type with toOldMarketingCampaignType, and the place becomes
 * a placeholder OrganizationInfo. The converters are pure functions and share no state.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationType
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

// fake organization info
private fun ShortPlace.toFakeOrganizationInfo(): OrganizationInfo {
    // Only name, logo and coordinates come from the place; every other field is an empty or
    // default placeholder, and a missing idEvnovel becomes an empty id.
    return OrganizationInfo(
        this.idEvnovel ?: "",
        this.name,
        null,
        this.logoUrl?.let { Url(it) },
        null,
        null,
        this.coordinates,
        null,
        null,
        null,
        listOf(),
        OrganizationType.UNKNOWN,
        listOf(),
        listOf(),
        OrganizationDataSource.Evnovel,
        null,
        null,
        CurrencyInfo("", "", "", 100),
        null,
        listOf(),
        listOf()
    )
}
/**
 * The distance is passed through unchanged, so null stays null; the place's network is copied as
 * is, next to the placeholder organization.
 */
fun MarketingCampaignWithPlace.toFeedItem(distance: Double?): MarketingCampaignFeedDisplayableItem {
    return MarketingCampaignFeedDisplayableItem(
        this.marketingCampaign.toMarketingCampaign(),
        this.shortPlace.toFakeOrganizationInfo(),
        this.shortPlace.network,
        distance
    )
}
/**
 * Fills the older campaign model by position; the constant true and the empty list are the same
 * for every converted campaign, and a null type stays null.
 */
fun ShortMarketingCampaign.toMarketingCampaign() = MarketingCampaign(
    this.id,
    this.name,
    this.description,
    this.imageUrl,
    this.from,
    this.to,
    this.type?.toOldMarketingCampaignType(),
    true,
    emptyList(),
    this.activatableCampaignDescriptor
)
/**
 * Only referral and stamps have a counterpart; order and information campaigns map to null, which
 * is the same result a campaign with no type gets.
 */
fun MarketingCampaignType.toOldMarketingCampaignType(): com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType? {
    return when (this) {
        MarketingCampaignType.ORDER_CAMPAIGN -> null
        MarketingCampaignType.REFERRAL_CAMPAIGN -> com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType.REFERRAL
        MarketingCampaignType.STAMPS_CAMPAIGN -> com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType.STAMPS
        MarketingCampaignType.INFORMATION_CAMPAIGN -> null
    }
}

/**
 * Unlike the ShortPlace version, this has no id or coordinates to copy, so the id is empty and the
 * coordinates are fixed at 0.0, 0.0; only the name and logo come from the place info.
 */
fun PromocodeCampaignPlaceInfo.toFakeOrganizationInfo(): OrganizationInfo {
    return OrganizationInfo(
        "",
        this.name,
        null,
        this.logoUrl?.let { Url(it) },
        null,
        null,
        Coordinates(0.0, 0.0),
        null,
        null,
        null,
        listOf(),
        OrganizationType.UNKNOWN,
        listOf(),
        listOf(),
        OrganizationDataSource.Evnovel,
        null,
        null,
        CurrencyInfo("", "", "", 100),
        null,
        listOf(),
        listOf()
    )
}
