/*
 * Loads a place's marketing campaigns and gifts together and returns them as one Either. A success
 * gives Right with both lists; a failure gives Left with the throwable.
 */
package ru.evnovel.guestapp.usecase.place

import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import app.data2.FullOrganizationApi

import app.rx2.mapSingleWithErrorReturn

import app.either.Either
import app.either.Eithers

import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.repository.GiftRepository

class MarketingCampaignsAndGiftsUseCase(
    private val organizationRepository: FullOrganizationApi,
    private val giftRepository: GiftRepository
) {

    /**
     * Pairs the two lists in a fixed order, campaigns first and gifts second.
     */
    private val marketingCampaignsAndGiftsZipper = BiFunction { campaigns: List<MarketingCampaign>,
                                                                gifts: List<Gift> ->
        campaigns to gifts
    }

    fun getMarketingCampaignsAndGifts(placeId: String): Single<Either<Throwable, Pair<List<MarketingCampaign>, List<Gift>>>> {
        // zip emits only after both requests succeed; if either fails, the zipped Single fails.
        // mapSingleWithErrorReturn is given two lambdas: the first wraps the pair in Right, the
        // second wraps the failure in Left.
        return Single.zip(
            organizationRepository.getOrganizationCampaigns(placeId),
            giftRepository.getGifts(placeId),
            marketingCampaignsAndGiftsZipper
        ).mapSingleWithErrorReturn({ Eithers.right(it) }, { Eithers.left(it) })
    }
}
