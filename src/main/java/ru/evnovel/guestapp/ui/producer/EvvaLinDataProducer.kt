/*
 * Builds the displayable items for a place's rank screen and for its current-rank card.
 * produceRanksData splits the rank data by RankType into previous and next ranks. It then picks
 * one of two layouts: an in-progress layout (previous ranks, the current rank, a progress
 * RankItem, the next ranks) while any next rank remains, or a last-rank layout otherwise. It then
 * appends the rank about description. Confirmation alerts are built from the confirmation's sum
 * and date through a string template. produceCurrentRankData pairs a title block with either a
 * card for the current rank or a first-rank notification.
 */
package ru.evnovel.guestapp.ui.producer

import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.evvalin.RankNotificationData
import app.ui.screens.RankItem
import app.ui.screens.RankAlertMessage
import app.rx2.CurrencySymbols
import app.rx2.LocalizedDates
import kotlin.math.roundToInt
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.model.place.PlaceCurrentRank
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui_data.place.CurrentRankListItem
import java.util.Locale

object EvvaLinDataProducer {

    /**
     * Gives the amount still needed for a rank in whole currency units: (accumulateToAchieve -
     * accumulated) / centsCount, with integer division, so fractions are dropped. For example,
     * 150000 to achieve, 120050 accumulated and centsCount 100 give 29950 / 100 = 299. A null
     * rankData or a zero threshold gives 0.
     */
    private fun calculateSumToArchiveNextRank(rankData: RankData?, centsCount: Int): Int {
        val accumulateToAchieve = rankData?.accumulateToAchieve ?: 0
        val accumulated = rankData?.currentRank?.accumulated ?: 0

        return if (rankData != null && accumulateToAchieve != 0) {
            (accumulateToAchieve - accumulated) / centsCount
        } else {
            0
        }
    }

    /**
     * Fills ranks_new_alert_template with three values: the sum in whole units (integer division
     * by centsCount), the currency symbol, and "day month" lowercased in the default locale. Day
     * and month come from the value of confirmation.hoursLeft, and the month name comes from
     * LocalizedDates.
     */
    private fun createConfirmationProgressText(confirmation: RankConfirmation,
                                               currency: CurrencyInfo,
                                               getCurrencySymbol: (CurrencyInfo) -> String): RankAlertMessage {
        val centsCount = currency.centsCount
        val currencySymbol = getCurrencySymbol.invoke(currency)
        val day = confirmation.hoursLeft.value.dayOfMonth().get()
        val month = LocalizedDates.getMonthName(confirmation.hoursLeft.value.monthOfYear().get())

        return RankAlertMessage(
            String.format(
                App.context.getString(R.string.ranks_new_alert_template),
                confirmation.sum / centsCount,
                currencySymbol,
                "$day $month".lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Item order is previous ranks, evvaLin if present, one progress RankItem, then the next
     * ranks. nextRanks must not be empty because element 0 is read; produceRanksData calls this
     * only when next ranks exist.
     */
    private fun createInProgressRankContent(
        rankDataList: List<RankData>,
        previousRanks: List<RankData>,
        nextRanks: List<RankData>,
        evvaLin: RankData?,
        confirmation: RankConfirmation?,
        currency: CurrencyInfo,
        getCurrencySymbol: (CurrencyInfo) -> String
    ): List<DisplayableItem> {
        val content = mutableListOf<DisplayableItem>()

        content.addAll(previousRanks)
        evvaLin?.let { content.add(it) }
        // The progress bar comes from the CURRENT rank in the full list, not from evvaLin.
        val currentRank = rankDataList.firstOrNull { it.rankType == RankType.CURRENT }
        // rankPercent is scaled to a fraction, so 45 becomes 0.45; with no CURRENT rank in the
        // list, progress is 0.
        val progress = (currentRank?.rankPercent ?: 0) / 100f
        // The first NEXT rank in list order is the target: its name (empty when null) and its
        // remaining sum feed the progress item.
        val nextRank = nextRanks[0]
        val rankIndex = nextRank.rank.rankName ?: ""
        val sumNeedsToRankUp = calculateSumToArchiveNextRank(nextRank, currency.centsCount)

        // The alert is attached only when a confirmation exists; otherwise confirmationAlert is
        // null.
        val confirmationText =
            confirmation?.let { createConfirmationProgressText(confirmation, currency, getCurrencySymbol) }
        content.add(
            RankItem(
                rankPercent = progress,
                nextRankName = rankIndex,
                remainingAmount = sumNeedsToRankUp,
                currency = currency,
                confirmationAlert = confirmationText
            )
        )
        content.addAll(nextRanks)
        return content
    }

    /**
     * Used for the top rank: previous ranks, then the current one. A RankItem with progress hidden
     * and isLastRank set is added only when a confirmation is pending. Passing null for the rank
     * always makes its remaining amount 0.
     */
    private fun createLastRankContent(
        previousRanks: List<RankData>,
        evvaLin: RankData,
        confirmation: RankConfirmation?,
        currency: CurrencyInfo,
        getCurrencySymbol: (CurrencyInfo) -> String
    ): List<DisplayableItem> {
        val content = mutableListOf<DisplayableItem>()

        content.addAll(previousRanks)
        content.add(evvaLin)

        if (confirmation != null) {
            content.add(
                RankItem(
                    0f,
                    "",
                    calculateSumToArchiveNextRank(null, currency.centsCount),
                    currency,
                    createConfirmationProgressText(confirmation, currency, getCurrencySymbol),
                    isShowProgress = false, isLastRank = true
                )
            )
        }

        return content
    }

    /**
     * currentRankDataPosition indexes rankDataList, and an out-of-range position gives null
     * through getOrNull. The PREVIOUS and NEXT filters keep list order, and a rank of any other
     * type reaches the output only as evvaLin.
     */
    fun produceRanksData(
        currency: CurrencyInfo,
        confirmation: RankConfirmation?,
        rankDataList: List<RankData>,
        currentRankDataPosition: Int,
        getCurrencySymbol: (CurrencyInfo) -> String,
        resourceManager: ResourceManager
    ): List<DisplayableItem> {
        val content = mutableListOf<DisplayableItem>()

        val previousRanks = rankDataList.filter { it.rankType == RankType.PREVIOUS }
        val notArchivedRanks = rankDataList.filter { it.rankType == RankType.NEXT }

        val evvaLin = rankDataList.getOrNull(currentRankDataPosition)
        evvaLin?.let {
            // Any NEXT rank left means the guest is still progressing; none means evvaLin is the
            // last rank.
            if (notArchivedRanks.isNotEmpty()) {
                content.addAll(
                    createInProgressRankContent(
                        rankDataList, previousRanks, notArchivedRanks, evvaLin,
                        confirmation, currency, getCurrencySymbol
                    )
                )
            } else {
                content.addAll(
                    createLastRankContent(
                        previousRanks, evvaLin,
                        confirmation, currency, getCurrencySymbol
                    )
                )
            }
        } ?: content.addAll(notArchivedRanks) // without a current rank only the next ranks are shown

        // The about description is appended in every branch, even for an empty rank list.
        content.addAll(PlaceAboutDataProducer.getRankAboutDescription(resourceManager))

        return content
    }

    /**
     * A present rank becomes a card whose name falls back to ranks_title with index + 1 (index 0
     * shows as 1). Its cashback percentage is rounded to a whole number (4.6 shows as 5), and its
     * archive sum is formatted with the currency symbol. A null rank gives the first-rank
     * notification instead.
     */
    private fun getCurrentRankState(rank: PlaceCurrentRank?, resourceManager: ResourceManager): DisplayableItem =
        rank?.let {
            CurrentRankListItem(
                placeCurrentRank = rank,
                rankName = rank.rank.rankName ?: resourceManager.formatString(R.string.ranks_title, rank.rank.index + 1),
                cashback = resourceManager.formatString(R.string.item_rank_percent_regex, rank.rank.bonusPercentage.roundToInt().toString()),
                archiveSum = resourceManager.formatString(
                    R.string.price_regex,
                    rank.archiveSum,
                    CurrencySymbols.getCurrencySymbol(rank.currency, resourceManager)
                )
            )
        } ?: RankNotificationData(
            resourceManager.getString(R.string.ranks_new_first_rank_title_notification),
            resourceManager.getString(R.string.ranks_new_first_rank_text_notification)
        )

    /**
     * Always returns two items: the title block tagged PlaceAboutType.RANK, then the rank state
     * item.
     */
    fun produceCurrentRankData(rank: PlaceCurrentRank?, resourceManager: ResourceManager): List<DisplayableItem> =
        listOf(
            TitleWithAboutBlock(resourceManager.getString(R.string.place_ranks_title), PlaceAboutType.RANK),
            getCurrentRankState(rank, resourceManager)
        )

}
