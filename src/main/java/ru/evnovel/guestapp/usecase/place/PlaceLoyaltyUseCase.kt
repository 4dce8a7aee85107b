/*
 * Loads a place's loyalty data by combining several loaders for one organization id with
 * Single.zip, which emits once every source has emitted, and folding their Either results into one
 * Either. getLoyaltyData builds a PlaceLoyalty from rank, campaigns with gifts, coupons and
 * abonements. getLoyaltyDataOld pairs rank data with campaigns and gifts read straight from the
 * organization repository. Each zipper checks its inputs in argument order, so the result is Right
 * only when every part is Right. The zippers are stateless function fields, so no state is shared
 * between calls.
 */
package ru.evnovel.guestapp.usecase.place

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.rank.RankData
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import app.data2.FullOrganizationApi
import app.rx2.mapSingleWithErrorReturn
import app.either.Either
import app.either.Eithers
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.model.place.PlaceCurrentRank

/**
 * Gift in the imports is the plazius type used by the old path, so placeLoyaltyZipper names the
 * core gift model by its full name.
 */
class PlaceLoyaltyUseCase(
    private val placeCurrentRankUseCase: PlaceCurrentRankUseCase,
    private val evvaLinUseCase: EvvaLinUseCase,
    private val marketingCampaignsAndGiftsUseCase: MarketingCampaignsAndGiftsUseCase,
    private val placeCouponUseCase: PlaceCouponUseCase,
    private val placeAbonementUseCase: PlaceAbonementUseCase,
    private val organizationRepository: FullOrganizationApi
) {
    /**
     * placeLoyaltyZipper checks rank first, then campaigns, coupons and abonements. If coupons and
     * abonements both come back Left, the coupon error is returned and the abonement error is
     * dropped. A failure emitted as a Single error rather than returned as Left bypasses the
     * zipper and fails the whole zipped Single.
     */
    fun getLoyaltyData(organizationId: String): Single<Either<Throwable, PlaceLoyalty>> = Single.zip(
        placeCurrentRankUseCase.getPlaceWithCurrentRankData(organizationId),
        marketingCampaignsAndGiftsUseCase.getMarketingCampaignsAndGifts(organizationId),
        placeCouponUseCase.getCoupons(organizationId),
        placeAbonementUseCase.getAbonements(organizationId),
        placeLoyaltyZipper
    )

    /**
     * Same pattern with two sources: the evvaLinUseCase result is checked before campaigns and
     * gifts, and a Right result pairs the triple with the campaigns-and-gifts pair unchanged.
     */
    fun getLoyaltyDataOld(organizationId: String): Single<Either<Throwable, Pair<Triple<OrganizationWithWallet, List<RankData>, Int>, Pair<List<MarketingCampaign>, List<Gift>>>>> =
        Single.zip(
            evvaLinUseCase.getPlaceWithRankData(organizationId),
            getMarketingCampaignsAndGifts(organizationId),
            organizationInfoZipper
        )

    /**
     * Wraps the repository result in an Either, so a failure reaches organizationInfoZipper as a
     * Left value instead of terminating the zip.
     */
    private fun getMarketingCampaignsAndGifts(organizationId: String) =
        organizationRepository
            .getCampaignsAndGifts(organizationId)
            .mapSingleWithErrorReturn(
                onSuccess = { Eithers.right(it) },
                onError = { Eithers.left(it) }
            )

    /**
     * Unlike the loaders above, its result is not wrapped in Either, so the repository's stream,
     * failures included, goes to the caller as is.
     */
    fun getMarketingCampaigns(organizationId: String) =
        organizationRepository
            .getOrganizationCampaigns(organizationId)

    // Combines both results; the first failed result is passed through as is.
    private val organizationInfoZipper: BiFunction<
            Either<Throwable, Triple<OrganizationWithWallet, List<RankData>, Int>>,
            Either<Throwable, Pair<List<MarketingCampaign>, List<Gift>>>,
            Either<Throwable, Pair<Triple<OrganizationWithWallet, List<RankData>, Int>, Pair<List<MarketingCampaign>, List<Gift>>>>> =
        BiFunction { evvaLinResult, marketingCampaignsAndGifts ->

            when (evvaLinResult) {
                is Either.Right -> when (marketingCampaignsAndGifts) {
                    is Either.Right -> Eithers.right(
                        Pair(
                            evvaLinResult.value,
                            marketingCampaignsAndGifts.value
                        )
                    )
                    is Either.Left -> marketingCampaignsAndGifts
                }
                is Either.Left -> evvaLinResult
            }
        }

    // Combines all four results; the first failed result is passed through as is.
    private val placeLoyaltyZipper: Function4<
            Either<Throwable, Pair<OrganizationWithWallet, PlaceCurrentRank?>>,
            Either<Throwable, Pair<List<MarketingCampaign>, List<ru.evnovel.guestapp.core.model.gift.Gift>>>,
            Either<Throwable, List<Coupon>>,
            Either<Throwable, List<Abonement>>,
            Either<Throwable, PlaceLoyalty>> =
        Function4 { evvaLinResult, marketingCampaignsAndGifts, placeCouponsResult, placeAbonemeentsResult ->

            when (evvaLinResult) {
                is Either.Right -> when (marketingCampaignsAndGifts) {
                    is Either.Right -> when (placeCouponsResult) {
                        is Either.Right -> when (placeAbonemeentsResult) {
                            is Either.Right -> Eithers.right(
                                PlaceLoyalty(
                                    placeWithCurrentRank = evvaLinResult.value,
                                    marketingCampaignsAndGifts = marketingCampaignsAndGifts.value,
                                    coupons = placeCouponsResult.value,
                                    abonements = placeAbonemeentsResult.value
                                )
                            )
                            is Either.Left -> placeAbonemeentsResult
                        }
                        is Either.Left -> placeCouponsResult
                    }
                    is Either.Left -> marketingCampaignsAndGifts
                }
                is Either.Left -> evvaLinResult
            }
        }
}
