/*
 * Builds the ranks list for one organization and hands it to the view as EvvaLinContent once, on
 * first attach. presentRanks splits rankDataList into previous and next ranks and picks the
 * current rank by currentRankIndex. It then uses one of three builders: no current rank, a current
 * rank with nothing after it, or a current rank followed by next ranks. The builders share helpers
 * that convert cent amounts into whole currency units and format the confirmation alert from
 * string resources. Analytics events are sent on attach and when the ranks info screen is opened.
 */
package app.ui.screens

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.organization2.OrganizationView
import app.evvalin.EvvaLinContent
import app.evvalin.RankNotificationData
import app.resources2.ResourceManager
import app.rx2.CurrencySymbols
import app.rx2.LocalizedDates
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.util.Locale
import javax.inject.Inject
import location2.PermissionProvider
import mvp.BasePresenter
import ru.platius.mobile.R

class RanksPresenter(
    private val organizationInfoData: OrganizationInfoShortData
) : BasePresenter<OrganizationView>() {
    @Inject
    internal lateinit var resourceManager: ResourceManager
    @Inject
    internal lateinit var permissionsManager: PermissionProvider
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        presentRanks(organizationInfoData)
        trackRanksTap(organizationInfoData)
    }

    fun getCurrencySymbol(currencyInfo: CurrencyInfo): String {
        return CurrencySymbols.getCurrencySymbol(currencyInfo, resourceManager)
    }

    /**
     * Returns the amount still needed for the given rank in whole currency units, using integer
     * division. For example, accumulateToAchieve 50000, accumulated 20000 and centsCount 100 give
     * 300. A null rankData or a zero target yields 0.
     */
    private fun calculateRemainingAmount(rankData: RankData?, organizationInfo: OrganizationInfo): Int {
        val rankAmount = (rankData?.accumulateToAchieve) ?: 0
        val currentRankAmount = rankData?.currentRank?.accumulated ?: 0
        val remaining =
            if (rankData != null && rankAmount != 0) (rankAmount - currentRankAmount) / organizationInfo.currency.centsCount else 0
        return (remaining)
    }

    private fun buildConfirmationAlert(
        rankConfirmation: RankConfirmation,
        currency: CurrencyInfo
    ): RankAlertMessage {
        // Day and month are read from hoursLeft.value, and the month name comes from
        // LocalizedDates.
        val date = rankConfirmation.hoursLeft.value.dayOfMonth().get()
        val monthNumber = rankConfirmation.hoursLeft.value.monthOfYear().get()
        val monthName = LocalizedDates.getMonthName(monthNumber)
        val titleTemplate = resourceManager.getString(R.string.ranks_new_alert_template)
        // The template receives three values in order: the sum converted from cents by integer
        // division, the currency symbol, and the lower-cased date. For example, sum 150000 with
        // centsCount 100 gives 1500.
        val alertText =
            String.format(titleTemplate, rankConfirmation.sum / currency.centsCount, getCurrencySymbol(currency),
                "$date $monthName".lowercase(Locale.getDefault()))
        return RankAlertMessage(alertText)
    }

    /**
     * Used when no rank exists at currentRankIndex. Only the next ranks are listed, with a
     * first-rank notification.
     */
    private fun buildFirstRankState(nextRanks: List<RankData>): EvvaLinContent {
        val notificationData = RankNotificationData(
            resourceManager.getString(R.string.ranks_new_first_rank_title_notification),
            resourceManager.getString(R.string.ranks_new_first_rank_text_notification)
        )
        val displayableItems = mutableListOf<DisplayableItem>()
        if (nextRanks.isNotEmpty()) displayableItems.addAll(nextRanks)
        return EvvaLinContent(
            displayableItems,
            notificationData
        )
    }

    private fun buildCurrentRankItems(
        pastRanks: List<RankData>,
        nextRanks: List<RankData>,
        currentRank: RankData,
        rankConfirmation: RankConfirmation?
    ): EvvaLinContent {
        val displayableItems = mutableListOf<DisplayableItem>()
        displayableItems.addAll(pastRanks)
        displayableItems.add(currentRank)
        // The percent comes from the first entry typed CURRENT, which need not be the currentRank
        // picked by index. A missing entry gives 0, and a value of 75 becomes 0.75F below.
        val percent = organizationInfoData.rankDataList.firstOrNull { it.rankType == RankType.CURRENT }
            ?.rankPercent ?: 0
        val notificationData = if (rankConfirmation != null) RankNotificationData(
            resourceManager.getString(R.string.ranks_new_confirmation_alert_title),
            resourceManager.getString(R.string.ranks_new_confirmation_alert_text)
        ) else null
        // presentRanks reaches this builder only when nextRanks is non-empty, so index 0 exists.
        val nextRank = nextRanks[0]
        val rankToBuild = RankItem(
            percent / 100F, nextRank.rank.rankName ?: "",
            calculateRemainingAmount(nextRank, organizationInfoData.organizationInfo),
            organizationInfoData.organizationInfo.currency,
            (if (rankConfirmation != null) {
                buildConfirmationAlert(rankConfirmation, organizationInfoData.organizationInfo.currency)
            } else null)
        )
        // Row order is previous ranks, current rank, progress item, then all next ranks, including
        // the one the progress item refers to.
        displayableItems.add(rankToBuild)
        displayableItems.addAll(nextRanks)

        return EvvaLinContent(
            displayableItems,
            notificationData
        )
    }

    private fun buildLastRankItems(
        pastRanks: List<RankData>, currentRank: RankData,
        rankConfirmation: RankConfirmation?
    ): EvvaLinContent {
        val displayableItems: MutableList<DisplayableItem> = mutableListOf()
        displayableItems.addAll(pastRanks)
        displayableItems.add(currentRank)

        val notificationData = RankNotificationData(
            resourceManager.getString(R.string.ranks_new_reached_last_rank)
        )
        // A progress item is added only when a confirmation is pending. Its remaining amount is
        // always 0 because null is passed, and its flags hide progress and mark it as the last
        // rank.
        if (rankConfirmation != null)
            displayableItems.add(
                RankItem(
                    0F,
                    "",
                    calculateRemainingAmount(null, organizationInfoData.organizationInfo),
                    organizationInfoData.organizationInfo.currency,
                    buildConfirmationAlert(rankConfirmation, organizationInfoData.organizationInfo.currency),
                    false,
                    true
                )
            )

        // The third argument is true only when no confirmation is pending.
        return EvvaLinContent(
            displayableItems,
            notificationData,
            rankConfirmation == null
        )
    }

    /**
     * Reports whether a confirmation is pending and whether notifications are disabled, as read
     * from the permission provider at attach time.
     */
    private fun trackRanksTap(organizationInfoData: OrganizationInfoShortData) {
        analytics.logEvent2(
            Events.placesScreenTapToRanks(
                organizationInfoData.organizationInfo.name,
                organizationInfoData.organizationInfo.id,
                organizationInfoData.rankConfirmation != null,
                !permissionsManager.areNotificationsEnabled()
            )
        )
    }

    private fun presentRanks(organizationInfoData: OrganizationInfoShortData) {
        val rankConfirmation = organizationInfoData.rankConfirmation
        val pastRanks = organizationInfoData.rankDataList.filter { it.rankType == RankType.PREVIOUS }
        val nextRanks = organizationInfoData.rankDataList.filter { it.rankType == RankType.NEXT }

        // getOrNull turns an out-of-range index into null, and null selects the first-rank state.
        val currentRank = organizationInfoData.rankDataList.getOrNull(organizationInfoData.currentRankIndex)

        // The order of checks matters: a missing current rank wins even when nextRanks is empty,
        // and the last-rank case applies only when a current rank has nothing after it.
        val rankToBuild = when {
            currentRank == null -> buildFirstRankState(nextRanks)
            nextRanks.isEmpty() -> buildLastRankItems(pastRanks, currentRank, rankConfirmation)
            else -> buildCurrentRankItems(pastRanks, nextRanks, currentRank, rankConfirmation)
        }

        viewState.showContent(rankToBuild)
    }

    /**
     * Logs the tap first, then asks the view to switch to the ranks info screen for this
     * organization.
     */
    fun openRanksInfo() {
        analytics.logEvent2(
            Events.ranksInfoScreenOpenTap(
                organizationInfoData.organizationInfo.name,
                organizationInfoData.organizationInfo.id,
            )
        )
        viewState.switchToRanksInfoScreen(organizationInfoData.organizationInfo)
    }
}
