/*
 * Turns an organization's wallet into per-rank display data. Both getPlaceWithRankData overloads
 * feed an OrganizationWithWallet through evvaLinMapper, which calls processDataRankList and yields
 * the organization, the rank list and the current rank's index.
 */
package ru.evnovel.guestapp.usecase.place

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.app.rank.getRankType
import app.data2.FullOrganizationApi
import app.either.Either
import app.either.left
import app.either.right
import io.reactivex.Single
import kotlin.math.min
import reactive.mapSuccessOrError

class EvvaLinUseCase(
    private val organizationRepository: FullOrganizationApi
) {

    /**
     * Shared by both overloads so the result is built identically.
     */
    private val evvaLinMapper: (OrganizationWithWallet) -> Triple<OrganizationWithWallet, List<RankData>, Int> =
        { organizationWithWallet ->
            val (rankDataList, selectedPosition) = processDataRankList(
                organizationWithWallet.wallet,
                organizationWithWallet.organization.currency
            )
            Triple(
                first = organizationWithWallet,
                second = rankDataList,
                third = selectedPosition
            )
        }

    // Строит данные по уровням и возвращает позицию текущего уровня (-1, если он не найден)
    private fun processDataRankList(
        wallet: Wallet?,
        currencyInfo: CurrencyInfo
    ): Pair<List<RankData>, Int> {
        // Stays -1 without a wallet, without ranks or without a CURRENT rank; with several CURRENT
        // ranks the last one wins.
        var selectedPosition = -1
        val ranks = wallet?.ranks
        val rankDataList = if (wallet == null || ranks == null) {
            emptyList()
        } else {
            ranks
                .mapIndexed { index, rank ->
                    val rankType = rank.getRankType(wallet.currentRank)
                    // Uses the list index, while the lookups below use rank.index as a position in
                    // wallet.ranks.
                    val isLastRank = wallet.ranks.size <= index + 1
                    val initialPercent = wallet.currentRank?.accumulated ?: 0
                    // Capped at the next rank's threshold: with a threshold of 1000 and 1500
                    // accumulated it becomes 1000.
                    val accumulated =
                        if (isLastRank)
                            initialPercent
                        else
                            min(accumulateToAchieveNext(rank, wallet), initialPercent)
                    // Progress toward the next rank, truncated: 250 of 1000 gives 25; the last
                    // rank always shows 100.
                    val percent =
                        if (isLastRank)
                            100
                        else
                            (accumulated * 100f / accumulateToAchieveNext(rank, wallet)).toInt()
                    val ranksUntilCurrent = wallet.ranks[rank.index].accumulateToAchieve
                    // Running total of thresholds up to and including this rank: thresholds 100,
                    // 200, 300 give 300 for the rank with index 1.
                    val rankScore = wallet.ranks.sumBy { secondRank ->
                        if (secondRank.index <= rank.index) secondRank.accumulateToAchieve else 0
                    }

                    if (rankType == RankType.CURRENT) {
                        selectedPosition = index
                    }

                    RankData(
                        rank = rank,
                        currentRank = wallet.currentRank,
                        rankType = rankType,
                        accumulateToAchieve = ranksUntilCurrent,
                        balance = wallet.balance,
                        currency = currencyInfo,
                        rankPercent = percent,
                        accumulateToAchieveOverall = rankScore
                    )
                }
        }

        return rankDataList to selectedPosition
    }

    /**
     * Threshold of the rank after rank.index; called only for non-last ranks, which have a
     * successor.
     */
    private fun accumulateToAchieveNext(rank: Rank, wallet: Wallet): Int {
        return wallet.ranks[rank.index + 1].accumulateToAchieve
    }

    /**
     * Loads by id; failures become Left values and mapped results become Right.
     */
    fun getPlaceWithRankData(
        organizationId: String
    ): Single<Either<Throwable, Triple<OrganizationWithWallet, List<RankData>, Int>>> {
        return organizationRepository
            .getOrganizationWithWallet(organizationId)
            .mapSuccessOrError(
                error = { left(it) },
                onSuccess = { right(evvaLinMapper(it)) }
            )
    }

    /**
     * Maps an already loaded organization; the mapping runs on subscription, so an exception in it
     * arrives as a Single error, not as an Either.
     */
    fun getPlaceWithRankData(
        organizationWithWallet: OrganizationWithWallet
    ): Single<Triple<OrganizationWithWallet, List<RankData>, Int>> {
        return Single.just(organizationWithWallet).map { evvaLinMapper(it) }
    }
}
