/*
 * Loads an organization with its wallet and pairs it with the guest's current rank in that place.
 * getPlaceWithCurrentRankData fetches the data, evvaLinMapper attaches the result of
 * processDataRankList, and a failed fetch becomes a left value of the Either.
 */
package ru.evnovel.guestapp.usecase.place

import app.data2.FullOrganizationApi
import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.app.rank.getRankType
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.PlaceCurrentRank

public class PlaceCurrentRankUseCase(
    private val organizationRepository: FullOrganizationApi
) {

    /**
     * Uses the organization's own currency, so the summed amount is scaled by that currency's
     * centsCount.
     */
    private val evvaLinMapper: (OrganizationWithWallet) -> Pair<OrganizationWithWallet, PlaceCurrentRank?> =
        { organizationWithWallet ->
            Pair(
                organizationWithWallet,
                processDataRankList(
                    organizationWithWallet.wallet,
                    organizationWithWallet.organization.currency
                )
            )
        }

    // Finds the current rank and sums the amounts needed to reach it and every rank below it
    private fun processDataRankList(wallet: Wallet?, info: CurrencyInfo): PlaceCurrentRank? {
        // Yields null when the wallet or its rank list is missing or no rank is CURRENT; if
        // several match, the first one wins.
        return wallet
            ?.ranks
            ?.firstOrNull { it.getRankType(wallet.currentRank) == RankType.CURRENT }
            ?.let { currentRank ->
                val bonuses = wallet.ranks.sumBy {
                    // Example: ranks with indices 0, 1, 2 needing 0, 20000, 30000 and current
                    // index 1 sum to 20000; ranks above the current one add nothing.
                    if (it.index <= currentRank.index) it.accumulateToAchieve else 0
                }
                // Continuing the example, 20000 with centsCount 100 stores 200 in the result.
                return PlaceCurrentRank(currentRank, bonuses / info.centsCount, info)
            }
    }

    public fun getPlaceWithCurrentRankData(
        organizationId: String
    ): Single<Either<Throwable, Pair<OrganizationWithWallet, PlaceCurrentRank?>>> =
        organizationRepository.getOrganizationWithWallet(organizationId).mapSingleWithErrorReturn(
            onSuccess = { Eithers.right(evvaLinMapper(it)) },
            onError = { Eithers.left(it) }
        )
}
