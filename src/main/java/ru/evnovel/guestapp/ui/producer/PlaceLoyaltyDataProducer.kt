/*
 * Turns a place's loyalty data into ordered lists of displayable items for two tabs, campaigns and
 * privileges. The campaigns path maps each campaign to either a promocode item or a feed item and
 * puts a title in front. The privileges path destructures PlaceLoyalty and builds optional
 * sections in a fixed order: bonuses, coupons, current rank, gifts with stamp progress, then
 * abonements. It skips sections that come back null and inserts a header with the wallet's bonus
 * text at the front. Each section yields null when it has nothing to show. The privileges tab
 * returns null instead of an empty list when every section is null.
 */
package ru.evnovel.guestapp.ui.producer

import android.graphics.drawable.Drawable

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.toShortMarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import items.MarketingGiftItem

import app.rx2.defaultCurrency
import app.rx2.isSingle
import app.rx2.notZero
import app.rx2.takeIfNotEmpty
import app.rx2.formatMoney as toCurrencyString

import app.resources2.ResourceManager

import logging.Logger

import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.model.organization.BonusesBlock
import ru.evnovel.guestapp.ui.model.organization.HorizontalListBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.ui_data.place.AbonementListItem
import ru.evnovel.guestapp.ui_data.place.CouponListItem
import ru.evnovel.guestapp.ui_data.place.GiftGroupListItem
import ru.evnovel.guestapp.ui_data.place.GiftListItem
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.place.PlaceLoyalty

/**
 * Holds no state of its own; strings, formats and drawables come from the ResourceManager passed
 * into each call.
 */
object PlaceLoyaltyDataProducer {

    fun produceCampaignsTabData(
        organization: OrganizationInfo,
        campaigns: List<MarketingCampaign>,
        resourceManager: ResourceManager
    ): List<DisplayableItem>? {
        // With no campaigns getCampaignsListItem yields null, so no title is created and the whole
        // result is null; otherwise the title comes first, followed by one item per campaign in
        // input order.
        val title = getCampaignsListItem(campaigns, organization)?.let {
            mutableListOf<DisplayableItem>(
                TitleBlock(resourceManager.getString(R.string.place_tab_campaigns_title))
            ).apply {
                addAll(it)
            }
        }

        return title?.takeIfNotEmpty()
    }

    fun producePrivilegesTabData(
        placeLoyalty: PlaceLoyalty,
        resourceManager: ResourceManager
    ): List<DisplayableItem>? {
        // Destructuring binds by componentN order, so reordering the properties of PlaceLoyalty,
        // its wallet data or its campaigns-with-gifts pair would silently swap these values.
        val (walletData, campaignsWithGifts, placeCoupons, placeAbonements) = placeLoyalty
        val (wallet, rank) = walletData
        val (campaigns, gifts) = campaignsWithGifts
        val haveWallet = wallet.wallet != null

        val bonuses = produceBonusesData(wallet, resourceManager)
        val coupons = produceCouponsData(placeCoupons, resourceManager)
        // The current rank section is built only when the organization has a wallet; otherwise it
        // is skipped like any other empty section.
        val currentRankData = if (haveWallet) {
            EvvaLinDataProducer.produceCurrentRankData(rank, resourceManager)
        } else null
        val giftPresentsData = getGiftsData(gifts, campaigns, resourceManager)
        val abonementsData = produceAbonementsData(placeAbonements, resourceManager)

        // The order of these addAll calls is the order the sections appear on screen.
        val data = mutableListOf<DisplayableItem>().apply {
            bonuses?.let { addAll(it) }
            coupons?.let { addAll(it) }
            currentRankData?.let { addAll(it) }
            giftPresentsData?.let { addAll(it) }
            abonementsData?.let { addAll(it) }
        }.takeIf { it.isNotEmpty() }
        // If every section was null the list itself is null and the function returns before a
        // header is made; otherwise the header goes to index 0 so it sits above the bonuses.
        data?.add(0, producePrivilegesTabTitle(wallet.wallet, resourceManager)) ?: return null
        return data
    }

    /**
     * A campaign with an activatable descriptor becomes a promocode item and any other becomes a
     * feed item; an empty campaign list gives null rather than an empty list.
     */
    private fun getCampaignsListItem(
        campaigns: List<MarketingCampaign>,
        organization: OrganizationInfo
    ) = campaigns.map { campaign ->
        when {
            campaign.activatableCampaignDescriptor != null -> {
                getPromocodeCampaignListItem(campaign, organization)
            }
            else -> {
                getMarketingCampaignFeedDisplayableItem(campaign, organization)
            }
        }
    }.takeIfNotEmpty()

    private fun getPromocodeCampaignListItem(
        campaign: MarketingCampaign,
        organization: OrganizationInfo
    ): DisplayableItem {
        // Reached from getCampaignsListItem only with a non-null descriptor, so the state follows
        // its activated flag: true shows ACTIVATED, false shows ACTIVATE.
        val state = campaign.activatableCampaignDescriptor?.let {
            if (it.activated) {
                PromocodeCampaignListItem.State.ACTIVATED
            } else {
                PromocodeCampaignListItem.State.ACTIVATE
            }
        } ?: PromocodeCampaignListItem.State.ACTIVATED

        return PromocodeCampaignListItem(
            marketingCampaign = campaign.toShortMarketingCampaign(),
            place = PromocodeCampaignPlaceInfo(
                name = organization.name,
                logoUrl = organization.logoImageUrl?.value
            ),
            activatitonState = state,
            originalCampaign = campaign
        )
    }

    private fun getMarketingCampaignFeedDisplayableItem(
        campaign: MarketingCampaign,
        organization: OrganizationInfo
    ): DisplayableItem {
        // Feed items built here carry the organization but no network or distance.
        return MarketingCampaignFeedDisplayableItem(
            marketingCampaign = campaign,
            organization = organization,
            network = null,
            distance = null
        )
    }

    /**
     * Gift items and stamp progress items share one horizontal list under a single title; when
     * both are empty the section is null.
     */
    private fun getGiftsData(
        haves: List<Gift>,
        campaigns: List<MarketingCampaign>,
        resourceManager: ResourceManager
    ): List<PlaceTabData>? = processPresents(haves, campaigns, resourceManager)
        .takeIfNotEmpty()
        ?.let { presents ->
            listOf<PlaceTabData>(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_gifts_title),
                    privilegesType = null
                ),
                HorizontalListBlock(presents)
            )
        }

    /**
     * Owned gifts come first, then stamp campaign progress, in that order in the list.
     */
    private fun processPresents(
        gifts: List<Gift>,
        questProgress: List<MarketingCampaign>,
        resourceManager: ResourceManager
    ): List<DisplayableItem> {
        return mutableListOf<DisplayableItem>()
            .apply {
                addAll(
                    elements = getGiftItemsForGiftSection(gifts, resourceManager)
                )
                addAll(
                    elements = getProgressItemsForGiftSection(questProgress)
                )
            }
    }

    /**
     * Only stamp campaigns are kept, each paired with its nearest unreached reward. With
     * stampCount 3 and thresholds 10, 3 and 5, the 3 is dropped because it is not above the count.
     * The 5 is the smallest left, giving an item for 3 of 5 stamps. A campaign whose count has
     * reached every threshold yields null and is left out.
     */
    private fun getProgressItemsForGiftSection(progresses: List<MarketingCampaign>): List<MarketingGiftItem> {
        return progresses.filterIsInstance(MarketingCampaignStamp::class.java)
            .mapNotNull { campaign ->
                // A stamp campaign that fails to convert is logged and skipped
                try {
                    campaign.descriptor.let { descriptor ->
                        val userProgress = descriptor.userProgress
                        val currentPart = userProgress.stampCount
                        val nearestPartSettings = descriptor.giftSettings
                            .filter { settings -> currentPart < settings.stampsCount }
                            .sortedBy { it.stampsCount }
                            .firstOrNull()
                        nearestPartSettings?.let {
                            MarketingGiftItem(
                                stampsCount = currentPart,
                                giftCount = nearestPartSettings.stampsCount,
                                giftName = nearestPartSettings.giftDescription.giftDescription,
                                giftUrl = nearestPartSettings.giftDescription.smallImageUrl,
                                campaign = campaign
                            )
                        }
                    }
                } catch (e: XException.ConvertException) {
                    // The failing campaign is dropped while the rest of the list is still
                    // converted.
                    Logger.error(e)
                    null
                }
            }
    }

    /**
     * Gifts sharing a settingsId collapse into one item. A lone gift becomes a GiftListItem, and
     * two or more become a GiftGroupListItem.
     */
    private fun getGiftItemsForGiftSection(
        gifts: List<Gift>,
        resourceManager: ResourceManager
    ) = gifts.groupBy {
        it.settingsId
    }.map { (_, listOfGift) ->
        when {
            listOfGift.isSingle() -> {
                listOfGift.first().toGiftListItem(resourceManager)
            }
            else -> {
                // Sorting puts the earliest expiration first. Gifts expiring on the 10th, 5th and
                // 20th give a group that shows the name, images and date of the one expiring on
                // the 5th.
                val sortedGifts = listOfGift.sortedBy { it.expirationDate.value }
                val firstGift = sortedGifts.first()
                val groupGift = GiftGroup(
                    settingsId = firstGift.settingsId,
                    name = firstGift.name,
                    description = firstGift.description,
                    imageUrl = firstGift.imageUrl,
                    smallImageUrl = firstGift.smallImageUrl,
                    expirationDate = firstGift.expirationDate,
                    gifts = sortedGifts
                )
                toGiftGroupListItem(giftGroup = groupGift, resourceManager)
            }
        }
    }

    /**
     * Coupons get a title linked to the COUPON about type and one list item per coupon; no coupons
     * means no section.
     */
    private fun produceCouponsData(
        coupons: List<Coupon>,
        resourceManager: ResourceManager
    ): List<PlaceTabData>? = coupons.takeIfNotEmpty()
        ?.let { brandCoupons ->
            listOf<PlaceTabData>(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_coupons_title),
                    privilegesType = PlaceAboutType.COUPON
                ),
                HorizontalListBlock(
                    data = brandCoupons.map { coupon ->
                        toCouponListItem(coupon, resourceManager)
                    }
                )
            )
        }

    /**
     * Abonements get a title with no about type and one list item per abonement; none means no
     * section.
     */
    private fun produceAbonementsData(
        abonements: List<Abonement>,
        resourceManager: ResourceManager
    ): List<PlaceTabData>? = abonements.takeIfNotEmpty()
        ?.let { brandAbonements ->
            listOf<PlaceTabData>(
                TitleWithAboutBlock(
                    title = resourceManager.getString(R.string.place_abonements_title),
                    privilegesType = null
                ),
                HorizontalListBlock(
                    data = brandAbonements.map { abonement ->
                        toAbonementListItem(abonement, resourceManager)
                    }
                )
            )
        }

    /**
     * The bonuses title and block are added together or not at all, so the result holds either two
     * items or null.
     */
    private fun produceBonusesData(
        walletData: OrganizationWithWallet,
        resourceManager: ResourceManager
    ): List<DisplayableItem>? {
        val wallet = walletData.wallet
        val bonusData = mutableListOf<DisplayableItem>()
        wallet
            .takeIf {
                // A wallet passes when its bonus percentage is non-zero or it has more than one
                // rank. So 0.0 with two ranks shows the block, while 0.0 with one rank does not. A
                // null wallet passes takeIf but ?.let then skips it.
                it?.bonusPercentage != 0.0 || it?.ranks?.size as Int > 1
            }
            ?.let { it ->
                bonusData.add(
                    TitleWithAboutBlock(
                        title = resourceManager.getString(R.string.place_bonuses_title),
                        privilegesType = PlaceAboutType.BONUSES
                    )
                )
                bonusData.add(
                    BonusesBlock(
                        bonuses = WalletDataProducer.getBonuses(it, resourceManager)
                    )
                )
            }
        return bonusData.takeIfNotEmpty()
    }


    /**
     * Without a wallet the header gets an empty bonus text and showBonuses false; with one, the
     * text comes from WalletDataProducer.getBonusesWithCoupons.
     */
    private fun producePrivilegesTabTitle(
        wallet: Wallet?,
        resourceManager: ResourceManager
    ): DisplayableItem {
        val bonusText = wallet?.let { WalletDataProducer.getBonusesWithCoupons(it, resourceManager) }
                ?: ""

        return PrivilegesTitleBlock(
            title = resourceManager.getString(R.string.place_tab_wallet_title),
            bonusesAndCoupons = bonusText,
            showBonuses = wallet != null,
            offset = 0f
        )
    }

    /**
     * Progress is the share of items still unused. With itemsCount 10 and usedItemsCount 3,
     * progress is 100 − 30 = 70f and count is "7".
     */
    private fun toAbonementListItem(abonement: Abonement, resourceManager: ResourceManager) =
        AbonementListItem(
            abonement = abonement,
            date = resourceManager.formatString(
                R.string.place_tab_loyalty_gift_time,
                abonement.expirationDate.value.toString("dd.MM.yy")
            ),
            progress = (100f - (abonement.usedItemsCount * 100f / abonement.itemsCount)),
            count = (abonement.itemsCount - abonement.usedItemsCount).toString()
        )

    /**
     * A group shows the image and amount of its first gift, which is the earliest-expiring one
     * after the sort in getGiftItemsForGiftSection.
     */
    private fun toGiftGroupListItem(giftGroup: GiftGroup, resourceManager: ResourceManager) =
        GiftGroupListItem(
            giftGroup = giftGroup,
            date = resourceManager.formatString(
                R.string.place_tab_loyalty_gift_time,
                giftGroup.expirationDate.value.toString("dd.MM.yy")
            ),
            image = giftGroup.gifts.first().getGiftImage(resourceManager),
            progressPercent = giftGroup.gifts.first().getProgressPercent()
        )

    private fun toCouponListItem(coupon: Coupon, resourceManager: ResourceManager) = CouponListItem(
        coupon = coupon,
        balance = WalletDataProducer.getCouponBalance(coupon.balance, resourceManager),
        // The earliest of the coupon's expirations; a coupon without one shows no date.
        date = coupon.expirations.minOfOrNull { it.date.value }?.let {
            resourceManager.formatString(R.string.gift_is_active_until_template, it.toString("dd.MM.yy"))
        }.orEmpty()
    )
}

/**
 * Picks the bonus icon when notZero holds for bonusAmount and the present icon otherwise.
 */
private fun Gift.getGiftImage(resourceManager: ResourceManager): Drawable {
    return when {
        bonusAmount.notZero() -> resourceManager.getDrawable(R.drawable.ic_gift_bonus)
        else -> resourceManager.getDrawable(R.drawable.ic_gift_present)
    }
}

/**
 * Returns the bonus amount formatted as money in the default currency, or an empty string when
 * there is no amount.
 */
private fun Gift.getProgressPercent(): String {
    return bonusAmount?.toCurrencyString(defaultCurrency()) ?: ""
}

/**
 * Single gifts render through this; the expiration is formatted as dd.MM.yy and passed into the
 * gift time template.
 */
fun Gift.toGiftListItem(
    resourceManager: ResourceManager
): DisplayableItem = GiftListItem(
    gift = this,
    date = resourceManager.formatString(
        R.string.place_tab_loyalty_gift_time,
        expirationDate.value.toString("dd.MM.yy")
    ),
    image = getGiftImage(resourceManager),
    progressPercent = getProgressPercent()
)
