/*
 * Builds the content of a payment-result screen for one order and handles the actions taken on it,
 * reading everything from the single PaymentResultData passed in. paymentResultState recomputes
 * the title, payment rows, totals, gifts, stamps, phone and order info on every read. Amounts are
 * shown in a currency resolved through the currencies list that loadCurrencies fills, falling back
 * to the organization's currency. submitFeedback completes the order with or without a rating and
 * maps the outcome to screen actions: a rate-app dialog, a close, or a referral screen. Most
 * public methods take their helpers as function parameters that default to members of this class,
 * so each step can be swapped on its own, and the analytics calls read organization and order id
 * from the same data.
 */
package app.checkout

import account.FeatureFlags
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.plazius.model.app.WalletPaymentResult
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.plazius.model.ui_data.ty_page.CardPaymentSystem
import com.redmadrobot.plazius.model.ui_data.ty_page.GiftData
import com.redmadrobot.plazius.model.ui_data.ty_page.PaymentResultRowType
import com.redmadrobot.plazius.model.ui_data.ty_page.StampData
import app.rx2.formatWithSymbol as format
import app.rx2.toSingleListWithErrorHandling as mapWithErrorHandlers
import app.rx2.singletonList as singleItemList
import io.reactivex.Completable
import io.reactivex.Single
import app.resources2.ResourceManager
import app.resources2.ViewStateCallbacks
import app.referral4.ReferrerParams
import app.data2.InformationApi
import app.data2.OrderCompletionApi
import app.data2.RateApi
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R
import app.checkout.CheckViewState as CloseOrderWithFeedBackAction
import app.checkout.DialogButton as ReviewState
import app.checkout.PaymentResultRowItem as PaymentResultCheckInfo
import app.checkout.ScreenCloseAction as CloseAction

/**
 * Only currencies is mutable here; every other result is recomputed from data on each call, so
 * results reflect data at call time.
 */
class PaymentResultUseCase(
    private val data: PaymentResultData,
    private val paymentResultRepository: OrderCompletionApi,
    private val rateAppRepository: RateApi,
    private val infoRepository: InformationApi,
    private val currencyRepository: CurrencyRepository,
    private val appConfigManager: FeatureFlags,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: DurationTracker,
    private val alertManager: ViewStateCallbacks,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) {
    /**
     * Starts empty, so until loadCurrencies completes every lookup in getCurrencyByName falls back
     * to the organization's currency.
     */
    var currencies: List<CurrencyInfo> = emptyList()
        private set

    /**
     * A failed fetch becomes an empty list, so the fetch error does not reach the caller and
     * currencies is reset to empty; the list is stored inside map and ignoreElement drops the
     * value.
     */
    fun loadCurrencies(): Completable {
        return currencyRepository.getCurrenciesList()
            .onErrorReturn { emptyList() }
            .map { currencies = it }
            .ignoreElement()
    }

    /**
     * A rating that shouldShowRateDialog accepts yields ShownState and stores the current count,
     * so the same condition fails on the next call; any other rating goes to
     * closeOrShowReferrerScreen.
     */
    fun getCloseOrderAction(
        feedbackState: ReviewState,
        isFullCashPayment: Boolean,
        shouldShowRateDialog: (ReviewState) -> Boolean = this::shouldShowRateDialog,
        closeOrShowReferrerScreen: (ReviewState, Boolean) -> CloseAction = this::closeOrShowReferrerScreen
    ): CloseOrderWithFeedBackAction {
        return if (shouldShowRateDialog(feedbackState)) {
            // The count is stored when ShownState is chosen, before any UI displays the dialog.
            markRateAppShown()
            CloseOrderWithFeedBackAction.ShownState
        } else {
            closeOrShowReferrerScreen(feedbackState, isFullCashPayment)
        }
    }

    /**
     * Fixes the default strategy arguments so the call fits the two-argument shape
     * buildFeedbackActions expects.
     */
    private fun getCloseOrderActionCurried(feedbackState: ReviewState, isFullCashPayment: Boolean): CloseOrderWithFeedBackAction =
        getCloseOrderAction(feedbackState, isFullCashPayment)

    /**
     * NEUTRAL calls completeOrder with only the order id; any other state also sends the composed
     * comment and whether the state is POSITIVE. On success, shouldCloseScreen is passed as the
     * second argument of getSuccessActions, which the default handler treats as isFullCashPayment.
     */
    fun submitFeedback(
        feedbackState: ReviewState,
        ratingCategories: Set<RatingCategory>?,
        feedbackText: String?,
        shouldCloseScreen: Boolean,
        getCommentWithTags: (String?, Set<RatingCategory>?) -> String = this::composeFeedbackWithTags,
        getSuccessActions: (ReviewState, Boolean) -> List<CloseOrderWithFeedBackAction> = this::handleCompleteOrderSuccessCurried
    ): Single<List<CloseOrderWithFeedBackAction>> {
        val feedbackIsProvided = feedbackState != ReviewState.NEUTRAL
        // Composed for every state, although it is only sent when a rating is given.
        val comment = getCommentWithTags(feedbackText, ratingCategories)
        val orderId = data.paymentData.orderId
        val type = if (feedbackIsProvided) {
            paymentResultRepository.completeOrder(orderId, comment, feedbackState == ReviewState.POSITIVE)
        } else {
            paymentResultRepository.completeOrder(orderId)
        }
        // Handlers in order: success mapping, an XException handler using the exception's own
        // message, a parameterless handler with the default error text, a Throwable handler with
        // the unexpected-error text, and one returning an empty list; each error handler yields a
        // one-item ShowError list.
        return type.mapWithErrorHandlers(
            { getSuccessActions(feedbackState, shouldCloseScreen) },
            { exception: XException ->
                exception.getErrorMessage(resourceManager, crashReporter, "PaymentResultUseCase")
                    .let(CloseOrderWithFeedBackAction::ShowError)
                    .let(::singleItemList)
            },
            {
                resourceManager.getString(R.string.defaultError)
                    .let(CloseOrderWithFeedBackAction::ShowError)
                    .let(::singleItemList)
            },
            { _: Throwable ->
                resourceManager.getString(R.string.unexpectedError)
                    .let(CloseOrderWithFeedBackAction::ShowError)
                    .let(::singleItemList)
            },
            { emptyList() }
        )
    }

    /**
     * Forwards to buildFeedbackActions with its default strategies.
     */
    private fun handleCompleteOrderSuccessCurried(
        feedbackState: ReviewState,
        isFullCashPayment: Boolean
    ): List<CloseOrderWithFeedBackAction> = buildFeedbackActions(feedbackState, isFullCashPayment)

    /**
     * Builds parameters from the organization and the order's id only while
     * alertManager.isLoading() is true; otherwise returns null.
     */
    fun getNotificationsParams(
        getParams: (OrganizationInfo, String) -> EnableNotificationsParams = { organization, orderId ->
            EnableNotificationsParams(organization, orderId)
        }
    ): EnableNotificationsParams? {
        return if (alertManager.isLoading()) {
            val paymentData = data.paymentData
            getParams(paymentData.organization, paymentData.order.orderId)
        } else null
    }

    fun closeOrShowReferrerScreen(feedbackState: ReviewState, isFullCashPayment: Boolean): CloseAction =
        createCloseAction(feedbackState, isFullCashPayment)

    /**
     * Here every state except NEGATIVE counts as feedback, so NEUTRAL qualifies too. The referrer
     * screen needs the invite-friends flag and a qualifying referral campaign. Example: POSITIVE,
     * flag on, no campaign gives Close(isFullCashPayment).
     */
    fun createCloseAction(
        feedbackState: ReviewState,
        isFullCashPayment: Boolean,
        getReferralCampaign: () -> MarketingCampaignWithOrganizationSafe? = this::getReferralCampaignCurried
    ): CloseAction {
        val feedbackIsProvided = feedbackState != ReviewState.NEGATIVE
        // Looked up before the other checks, so the campaign search runs even when the flag is off
        // or the rating is NEGATIVE.
        val referrerCampaign = getReferralCampaign()
        return if (feedbackIsProvided && appConfigManager.isInviteFriendsEnabled() && referrerCampaign != null) {
            CloseAction.CloseAndShowReferrerScreen(ReferrerParams(isFullCashPayment, referrerCampaign))
        } else {
            CloseAction.Close(isFullCashPayment)
        }
    }

    /**
     * Delegates to the supplied strategy, closeOrShowReferrerScreen by default.
     */
    fun resolveCloseAction(
        feedbackState: ReviewState,
        isFullCashPayment: Boolean,
        getCloseAction: (ReviewState, Boolean) -> CloseAction = this::closeOrShowReferrerScreen
    ): CloseAction = getCloseAction.invoke(feedbackState, isFullCashPayment)

    /**
     * Yields at most two actions in a fixed order: the HiddenState toast for a non-neutral rating,
     * then the close action. Example: NEUTRAL gives only the close action; POSITIVE gives
     * HiddenState first.
     */
    fun buildFeedbackActions(
        feedbackState: ReviewState,
        isFullCashPayment: Boolean,
        getShowFeedbackSentToastAction: (ReviewState) -> CloseOrderWithFeedBackAction.HiddenState? = this::getShowFeedbackSentToastAction,
        getCloseOrderAction: (ReviewState, Boolean) -> CloseOrderWithFeedBackAction = this::getCloseOrderActionCurried
    ): List<CloseOrderWithFeedBackAction> = listOfNotNull(
        getShowFeedbackSentToastAction(feedbackState),
        getCloseOrderAction(feedbackState, isFullCashPayment)
    )

    /**
     * HiddenState for POSITIVE or NEGATIVE; null for NEUTRAL, which listOfNotNull then drops.
     */
    internal fun getShowFeedbackSentToastAction(feedbackState: ReviewState):
            CloseOrderWithFeedBackAction.HiddenState? = if (feedbackState !=
            ReviewState.NEUTRAL
        ) CloseOrderWithFeedBackAction.HiddenState else null

    /**
     * Rows come in a fixed order (Google Pay, card, Evnovel bonuses, Spasibo bonuses, cash to pay,
     * cash already paid), and null rows are dropped. The Google Pay row calls getPaymentItem
     * directly, so the getBonusesPaymentItem argument only affects the two bonus rows.
     */
    fun getPaymentItems(
        isPaymentByCard: (OrderPaymentResult) -> Boolean = this::isPaymentByCard,
        getFirstPaymentResult: (OrderPaymentResult) -> WalletPaymentResult? = this::getFirstPaymentResult,
        getCardItem: (Boolean, PaymentCard?, WalletPaymentResult?, CurrencyInfo) -> PaymentResultCheckInfo.CardItem? = this::getCardItem,
        getPayCashItem: (OrderPaymentResult, CurrencyInfo) -> PaymentResultCheckInfo.Item? = this::getPayCashItem,
        getPaidCashItem: (PaymentData, OrderPaymentResult, CurrencyInfo) -> PaymentResultCheckInfo.Item? = this::getPaidCashItem,
        getBonusesPaymentItem: (List<WalletPaymentResult>, CurrencyInfo, PaymentTypeCode, PaymentResultRowType) -> PaymentResultCheckInfo.Item? = this::getPaymentItem
    ): List<PaymentResultCheckInfo> {
        val paymentResult = data.paymentResult
        val order = data.paymentData
        val paymentCard = order.paymentCard

        // The order supplies a currency name, which is resolved against currencies with the
        // organization's currency as fallback.
        val currency = order.order.getCurrency { currencyName ->
            getCurrencyByName(currencyName)
        }
        val firstPaymentResult = getFirstPaymentResult(paymentResult)
        // A card row appears only with an EVNOVEL_CARD result, a stored paymentCard and a first
        // card result.
        val cardItem = getCardItem(isPaymentByCard(paymentResult), paymentCard, firstPaymentResult, currency)
        val googlePayItem = getPaymentItem(
            paymentResult.paymentResults,
            currency,
            PaymentTypeCode.EVNOVEL_GPAY,
            PaymentResultRowType.GOOGLE_PAY
        )
        val payCashItem = getPayCashItem(paymentResult, currency)
        val paidCashItem = getPaidCashItem(order, paymentResult, currency)

        return listOfNotNull(
            googlePayItem,
            cardItem,
            getBonusesPaymentItem(
                paymentResult.paymentResults,
                currency,
                PaymentTypeCode.EVNOVEL_BONUS,
                PaymentResultRowType.PAY_EVNOVEL_BONUSES
            ),
            getBonusesPaymentItem(
                paymentResult.paymentResults,
                currency,
                PaymentTypeCode.SPASIBO_BONUS,
                PaymentResultRowType.PAY_SPASIBO_BONUSES
            ),
            payCashItem,
            paidCashItem
        )
    }

    /**
     * Adds a row only when the organization supports the loyalty program and earnedBonuses is
     * non-zero; negative values also pass.
     */
    fun createBonusesIncomeItem(
        shouldAddBonusesIncomeItem: (PaymentData, Int) -> Boolean = this::shouldAddBonusesIncomeItem
    ): PaymentResultCheckInfo.Item? {
        val bonuses = data.earnedBonuses
        val order = data.paymentData
        val currency = order.order.getCurrency { currencyName ->
            getCurrencyByName(currencyName)
        }

        return if (shouldAddBonusesIncomeItem(order, bonuses)) {
            PaymentResultCheckInfo.Item(PaymentResultRowType.BONUSES_INCOME, bonuses, currency)
        } else null
    }

    /**
     * Each campaign is paired with this order's organization, and the first one passing the
     * predicate wins, so list order decides between several valid campaigns; an empty list gives
     * null.
     */
    fun getReferralCampaign(
        doesMarketingCampaignFitsCondition: (MarketingCampaignWithOrganizationSafe) -> Boolean = this::isValidReferrerCampaign
    ): MarketingCampaignWithOrganizationSafe? {
        val organization = data.paymentData.organization
        return data.marketingCampaignsResult
            .map { MarketingCampaignWithOrganizationSafe(it.marketingCampaign, organization) }
            .firstOrNull(doesMarketingCampaignFitsCondition)
    }

    private fun getReferralCampaignCurried(): MarketingCampaignWithOrganizationSafe? = getReferralCampaign()

    internal fun getStampData(marketingCampaignResult: MarketingCampaignResult): StampData? =
        createStampData(marketingCampaignResult)

    /**
     * Returns null when there are no new stamps, the campaign is not a stamp campaign, it has no
     * descriptor, or no gift tier covers the progress. Example: 2 new stamps, progress 5, tiers 3,
     * 6, 10 gives StampData(2, 5, 6, image of the 6 tier).
     */
    fun createStampData(
        marketingCampaignResult: MarketingCampaignResult,
        getGiftSettings: (StampMarketingCampaignDescriptor, Int) -> GiftSettings? = this::getGiftSettings
    ): StampData? {
        val stampsCount = marketingCampaignResult.newStampsCount

        if (stampsCount <= 0) return null

        val campaign = marketingCampaignResult.marketingCampaign as? MarketingCampaignStamp ?: return null

        val stampCampaign = campaign.descriptor ?: return null
        // Progress comes from the descriptor's userProgress, not from adding newStampsCount.
        val stampsAfterCurrentOrder = stampCampaign.userProgress.stampCount

        val gift = getGiftSettings(stampCampaign, stampsAfterCurrentOrder) ?: return null

        return StampData(
            stampsCount,
            stampsAfterCurrentOrder,
            gift.stampsCount,
            gift.giftDescription.smallImageUrl
        )
    }

    /**
     * Getter, so the row is rebuilt on each access.
     */
    private val bonusesIncomeItem get() = createBonusesIncomeItem()

    /**
     * Getter, so the rows are rebuilt on each access.
     */
    private val paymentItems get() = getPaymentItems()

    /**
     * totalCount is the number of gifts grouped under this one in getGiftDataList.
     */
    internal fun getGiftData(
        gift: Gift,
        totalCount: Int
    ) = GiftData(
        gift.campaignId,
        gift.chosenGift.giftDescription,
        gift.chosenGift.smallImageUrl,
        gift.expirationDate,
        totalCount
    )

    /**
     * Campaigns for which getStampData returns null are skipped.
     */
    fun getStampDataList(
        getStampData: (MarketingCampaignResult) -> StampData? = this::getStampData
    ): List<StampData> = data.marketingCampaignsResult.mapNotNull(getStampData)

    /**
     * Referral campaigns are excluded, and gifts from all other campaigns are pooled and grouped
     * by settingsId, so the same setting across campaigns merges into one entry. Example: three
     * gifts of one setting expiring at 10, 5 and 8 give one GiftData built from the gift at 5,
     * with count 3.
     */
    fun getGiftDataList(
        getGiftData: (Gift, Int) -> GiftData = this::getGiftData
    ): List<GiftData> = data.marketingCampaignsResult
        .filter { it.marketingCampaign.type != MarketingCampaignType.REFERRAL }
        .flatMap { it.gifts }
        .groupBy { gift -> gift.settingsId }
        .map { (_, gifts) ->
            // The gift expiring first represents the whole group
            val soonestExpitedGift = gifts.minBy { it.expirationDate.value }
            getGiftData(soonestExpitedGift, gifts.size)
        }

    /**
     * Recomputed on each read. Gifts and stamps are null rather than empty when the order is not
     * paid. Summary rows are overall, tips and bonus income, with nulls dropped.
     */
    val paymentResultState: PaymentResultInfo
        get() {
            val title = createStatusInfo()
            val paymentRows = paymentItems
            val isOrderPaid = isOrderPaid()
            val currency = data.paymentData.order.getCurrency { currencyName ->
                getCurrencyByName(currencyName)
            }
            val overallItem = PaymentResultCheckInfo.Item(
                PaymentResultRowType.OVERALL,
                data.paymentData.order.orderSumToPay,
                currency
            )
            val bonusesIncomeItem = bonusesIncomeItem
            // The tip row takes the first non-zero EVNOVEL_CARD entry of tipsResults.
            val tipsItem = getPaymentItem(
                data.paymentResult.tipsResults,
                currency,
                PaymentTypeCode.EVNOVEL_CARD,
                PaymentResultRowType.TIPS
            )
            val gifts = if (isOrderPaid) {
                getGiftDataList()
            } else {
                null
            }
            val stamps = if (isOrderPaid) {
                getStampDataList()
            } else {
                null
            }
            val phoneOrderInfo = getPhoneInfo()
            val orderInfo = orderInfo
            return PaymentResultInfo(
                title,
                paymentRows,
                listOfNotNull(overallItem, tipsItem, bonusesIncomeItem),
                gifts,
                stamps,
                phoneOrderInfo,
                orderInfo
            )
        }

    /**
     * Stores the current count as the rate version that shouldShowRateDialog later compares
     * against.
     */
    fun markRateAppShown() {
        rateAppRepository.setRate(resourceManager.getCount())
    }

    /**
     * Keeps the text before the first comma, the whole string if there is none, and null if no
     * phone is set. Example: "x,y" gives "x".
     */
    internal fun getPhone(paymentData: PaymentData): String? =
        paymentData.organization.phone?.substringBefore(",")

    /**
     * Only PREORDER and ABONEMENT orders get a phone row; the phone inside it may be null.
     */
    fun getPhoneInfo(getPhone: (PaymentData) -> String? = this::getPhone): PreorderPhoneItem? {
        val paymentData = data.paymentData
        return when (paymentData.orderType) {
            OrderType.PREORDER, OrderType.ABONEMENT -> PreorderPhoneItem(getPhone(paymentData))
            else -> null
        }
    }

    /**
     * CLOSED and PAID count as paid; PAYMENT counts only when the payment result state is SUCCESS.
     */
    fun isOrderPaid(
        isPreCheckButPaid: (OrderStatus) -> Boolean = this::isPreCheckButPaidCurried
    ): Boolean {
        val orderStatus = data.paymentData.orderStatus
        return orderStatus == OrderStatus.CLOSED
            || orderStatus == OrderStatus.PAID
            || isPreCheckButPaid(orderStatus)
    }

    private fun isPreCheckButPaidCurried(orderStatus: OrderStatus): Boolean = isOrderPaymentSuccess(orderStatus)

    private val orderInfo
        get() = OrderHistoryItem(data.paymentData.organization, data.paymentData.orderId)

    /**
     * Both confirmation flags are passed through unchanged with the organization and order id.
     */
    fun sendReceiptSubmit(confirmByGooglePay: Boolean, confirmByCard: Boolean) {
        val organization = data.paymentData.organization
        analytics.logEvent(
            Events.receiptSubmit(
                organization.name,
                organization.id,
                data.paymentData.orderId,
                confirmByGooglePay,
                confirmByCard
            )
        )
    }

    /**
     * Each factory is built with Events and invoked by trackEvent with organization name, id and
     * order id.
     */
    fun sendReceiptCloseEvent() {
        trackEvent(ReceiptCancelEventFactory(Events))
    }

    fun sendReceiptRateEvent() {
        trackEvent(ReceiptStampEventFactory(Events))
    }

    fun sendReceiptReferralEvent() {
        trackEvent(ReceiptPresentEventFactory(Events))
    }

    fun sendReceiptShowMoreTapped() {
        val orderId = data.paymentData.orderId
        analytics.logEvent(Events.receiptShowMoreTapped(orderId))
    }

    /**
     * Counts gifts with a chosenGift across all campaigns. Example: campaigns with two and one
     * chosen gifts give 3.
     */
    internal fun getGiftsCount(marketingCampaigns: List<MarketingCampaignResult>): Int =
        marketingCampaigns.sumOf { marketingCampaignResult -> marketingCampaignResult.gifts.count { it.chosenGift != null } }

    /**
     * Sums newStampsCount over every campaign type.
     */
    internal fun getStampsCount(marketingCampaigns: List<MarketingCampaignResult>): Int =
        marketingCampaigns.sumOf { it.newStampsCount }

    /**
     * Text and tags are joined with no separator before the first "#". Example: "Great" with tags
     * titled A and B gives "Great#A#B"; both null give an empty string.
     */
    internal fun composeFeedbackWithTags(feedbackText: String?, feedbackTags: Set<RatingCategory>?): String {
        return buildString {
            feedbackText?.let { this.append(it) }
            feedbackTags?.forEach {
                this.append("#").append(resourceManager.getString(it.titleRes))
            }
        }
    }

    /**
     * orderSum is the cash still required, 0 when there is no result. With nothing to pay,
     * preorders and abonements get their own status and only preorders get an extra description;
     * every other case uses createDescriptionStatusLine. Example: PREORDER with 150 due gives the
     * cash-required line.
     */
    fun createStatusInfo(
        getCashSum: (OrderPaymentResult?) -> Int = this::getCashSum,
        getDescriptionStatusLine: (Int, CurrencyInfo) -> String = this::createDescriptionStatusLine
    ): PaymentResultTitleInfo {
        val paymentResult = data.paymentResult
        val paymentData = data.paymentData
        val currency = paymentData.order.getCurrency { currencyName ->
            getCurrencyByName(currencyName)
        }

        val orderSum = getCashSum(paymentResult)
        val orderType = paymentData.orderType
        val isNothingToPay = orderSum <= 0
        val isIncompleteOnlinePreorder = OrderType.PREORDER == orderType && isNothingToPay
        val isIncompleteAbonementOrder = OrderType.ABONEMENT == orderType && isNothingToPay

        val status =
            when {
                isIncompleteOnlinePreorder -> resourceManager.getString(R.string.preorderPaidStatus)
                isIncompleteAbonementOrder -> resourceManager.getString(R.string.abonementPaidStatus)
                else -> getDescriptionStatusLine(orderSum, currency)
            }
        val additionalDescription =
            if (isIncompleteOnlinePreorder) resourceManager.getString(R.string.preorderPaidDescription) else null

        return PaymentResultTitleInfo(status, additionalDescription, paymentData.orderType, isNothingToPay)
    }

    /**
     * Exact name match; a null name matches only a currency whose name is null. With no match, the
     * organization's currency is used.
     */
    internal fun getCurrencyByName(currencyName: String?) =
        currencies.firstOrNull { it.currencyName == currencyName } ?: data.paymentData.organization.currency

    /**
     * True only for a referral campaign whose referrerStatus is not CAN_NOT_BE_REFERRER; every
     * other campaign type is false.
     */
    internal fun isValidReferrerCampaign(marketingCampaignWithOrganization: MarketingCampaignWithOrganizationSafe): Boolean {
        val campaignDescriptor = marketingCampaignWithOrganization.marketingCampaign as? MarketingCampaignReferral
        return if (campaignDescriptor != null) {
            campaignDescriptor.descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER
        } else { false }
    }

    /**
     * Takes the first tier in list order whose threshold is at least the count. Example: count 12
     * with tiers 3, 6, 10 gives null.
     */
    internal fun getGiftSettings(
        descriptor: StampMarketingCampaignDescriptor,
        stampsCount: Int
    ) = descriptor.giftSettings.firstOrNull { stampsCount <= it.stampsCount }

    /**
     * Any non-zero required cash sum, including a negative one, produces a row.
     */
    internal fun getPayCashItem(
        paymentResult: OrderPaymentResult,
        currency: CurrencyInfo
    ) = if (paymentResult.requiredCashPaymentSum != 0) PaymentResultCheckInfo.Item(PaymentResultRowType.PAY_CASH, paymentResult.requiredCashPaymentSum, currency) else null

    /**
     * Cash paid is orderSumToPay minus every wallet result, shown only for a CLOSED order with no
     * cash still required and a positive remainder. Example: 1000 with card 600 and bonus 100
     * gives 300.
     */
    internal fun getPaidCashItem(
        paymentData: PaymentData,
        paymentResult: OrderPaymentResult,
        currency: CurrencyInfo
    ) = (paymentData.order.orderSumToPay - paymentResult.paymentResults.sumOf { it.sum })
        .takeIf { paymentData.orderStatus == OrderStatus.CLOSED && paymentResult.requiredCashPaymentSum == 0 && it > 0 }
        ?.let { PaymentResultCheckInfo.Item(PaymentResultRowType.PAID_CASH, it, currency) }

    internal fun isPaymentResultStatusSuccess() = data.paymentResult.state == OrderPaymentResultStatus.SUCCESS

    fun reportScreenPreview(organizationId: String) {
        eventDurationTracker.chequeToPaymentResult(organizationId)
    }

    fun reportScreenPreviewError(error: Throwable, organizationId: String?) {
        eventDurationTracker.chequeToPaymentResultError(error, organizationId)
    }

    /**
     * The same error goes to both the card tips and the Google Pay tips trackers.
     */
    fun reportPayError(error: Throwable, organizationId: String?) {
        eventDurationTracker.tipsByCardError(error, organizationId)
        eventDurationTracker.tipsByGPayError(error, organizationId)
    }

    /**
     * Calls both the card and the Google Pay tips trackers for the same organization.
     */
    fun onOrganizationSelected(organizationId: String) {
        eventDurationTracker.tipsByCard(organizationId)
        eventDurationTracker.tipsByGPay(organizationId)
    }

    fun clearAlerts() {
        alertManager.reset()
    }

    /**
     * Uses every default of sendReceiptOpenEvents.
     */
    fun trackReceiptOpen() {
        sendReceiptOpenEvents()
    }

    /**
     * Method names follow the fixed order card, googlepay, bonus_evnovel, joined by commas, with
     * "other" when none match. Example: card plus bonus gives "card,bonus_evnovel". PREORDER logs
     * the preorder event list, REGULAR logs one event, other order types log nothing.
     */
    fun sendReceiptOpenEvents(
        getReceiptOpenEvent: (String, String, String, String, Boolean, Int, Int) -> AnalyticEvent = Events::receiptOpenEvent,
        getReceiptPreorderOpenEvent: (String, String, String, String) -> List<AnalyticEvent> = Events::receiptPreorderOpenEvent,
        getGiftsCount: (List<MarketingCampaignResult>) -> Int = this::getGiftsCount,
        getStampsCount: (List<MarketingCampaignResult>) -> Int = this::getStampsCount
    ) {
        val organization = data.paymentData.organization
        val orderId = data.paymentData.orderId
        val paymentMethods = data.paymentResult.paymentResults
        val methodNames = mutableListOf<String>()
        if (paymentMethods.any { it.code == PaymentTypeCode.EVNOVEL_CARD }) methodNames.add("card")
        if (data.paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_GPAY }) methodNames.add("googlepay")
        if (data.paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_BONUS }) methodNames.add("bonus_evnovel")
        val paymentMethodsLine = if (methodNames.isEmpty()) "other" else methodNames.joinToString(",")
        val receiptAnalyticEvents = if (data.paymentData.orderType == OrderType.PREORDER) {
            getReceiptPreorderOpenEvent(organization.name, organization.id, orderId, paymentMethodsLine)
        } else if (data.paymentData.orderType == OrderType.REGULAR) {
            val marketingCampaigns = data.marketingCampaignsResult
            // The Google Pay flag of the event is taken from alertManager.isEmpty().
            val confirmedByGooglePay = alertManager.isEmpty()
            listOf(
                getReceiptOpenEvent(
                    organization.name,
                    organization.id,
                    orderId,
                    paymentMethodsLine,
                    confirmedByGooglePay,
                    getStampsCount(marketingCampaigns),
                    getGiftsCount(marketingCampaigns)
                )
            )
        } else {
            null
        }
        if (receiptAnalyticEvents != null) {
            analytics.logEvents(receiptAnalyticEvents)
        }
    }

    /**
     * The callback receives organization name, organization id and order id in that order, and its
     * event is logged at once.
     */
    fun trackEvent(callback: (String, String, String) -> AnalyticEvent) {
        val organization = data.paymentData.organization
        callback(
            organization.name,
            organization.id,
            data.paymentData.orderId
        ).let(analytics::logEvent)
    }

    /**
     * True only when the status is PAYMENT and the payment result state is SUCCESS.
     */
    fun isOrderPaymentSuccess(
        orderStatus: OrderStatus,
        isPaymentResultStatusSuccess: () -> Boolean = this::isPaymentResultStatusSuccess
    ) = orderStatus == OrderStatus.PAYMENT && isPaymentResultStatusSuccess.invoke()

    /**
     * True for POSITIVE when the stored version differs from getCount, including when no rate info
     * is stored, since null never equals the count.
     */
    internal fun shouldShowRateDialog(feedbackState: ReviewState) = feedbackState == ReviewState.POSITIVE &&
        rateAppRepository.getRateInfo()?.version != resourceManager.getCount()

    internal fun shouldAddBonusesIncomeItem(
        paymentData: PaymentData,
        bonuses: Int
    ) = paymentData.organization.supportsEvnovelLoyality() && bonuses != 0

    /**
     * Delegates to reloadInformation on the information API.
     */
    fun clearInfoCache() {
        infoRepository.reloadInformation()
    }

    internal fun getCardItem(
        shouldAdd: Boolean,
        card: PaymentCard?,
        firstPaymentResult: WalletPaymentResult?,
        currency: CurrencyInfo
    ): PaymentResultCheckInfo.CardItem? = createCardItem(shouldAdd, card, firstPaymentResult, currency)

    /**
     * Requires all three inputs, and the amount is the first card result's sum, not the total.
     * Example: card results 200 and 300 give 200.
     */
    fun createCardItem(
        shouldAdd: Boolean,
        card: PaymentCard?,
        firstPaymentResult: WalletPaymentResult?,
        currency: CurrencyInfo,
        getPaymentCardSystem: (PaymentCard) -> CardPaymentSystem = CardPaymentSystem.Companion::from
    ) = if (shouldAdd && card != null && firstPaymentResult != null) {
        PaymentResultCheckInfo.CardItem(
            card.description,
            getPaymentCardSystem(card),
            firstPaymentResult.sum,
            currency
        )
    } else {
        null
    }

    /**
     * True when any wallet result has the EVNOVEL_CARD code, whatever its sum.
     */
    internal fun isPaymentByCard(paymentResult: OrderPaymentResult) =
        paymentResult.paymentResults.any { order -> order.code == PaymentTypeCode.EVNOVEL_CARD }

    /**
     * Takes the first entry with the code and a non-zero sum, so zero entries are skipped and
     * later ones ignored. Example: bonus entries 0 and 50 give 50.
     */
    internal fun getPaymentItem(
        walletPayments: List<WalletPaymentResult>,
        currency: CurrencyInfo,
        paymentTypeCode: PaymentTypeCode,
        paymentResultRowType: PaymentResultRowType
    ): PaymentResultCheckInfo.Item? {
        val bonuses =
            walletPayments.firstOrNull { order ->
                order.code == paymentTypeCode && order.sum != 0
            }?.sum ?: return null
        return PaymentResultCheckInfo.Item(paymentResultRowType, bonuses, currency)
    }

    /**
     * A null result counts as nothing to pay.
     */
    internal fun getCashSum(order: OrderPaymentResult?) =
        order?.requiredCashPaymentSum ?: 0

    /**
     * A positive amount gives the cash-required text, a newline and the formatted amount; zero or
     * negative gives the paid text.
     */
    internal fun createDescriptionStatusLine(
        order: Int,
        currency: CurrencyInfo
    ): String {
        return if (order > 0) {
            resourceManager.getString(R.string.cashPaymentRequiredStatus) + "\n" +
                format(order, currency, resourceManager)
        } else {
            resourceManager.getString(R.string.paidStatus)
        }
    }

    /**
     * Unlike getPaymentItem, this also returns a card result whose sum is zero.
     */
    internal fun getFirstPaymentResult(paymentResult: OrderPaymentResult) =
        paymentResult.paymentResults.firstOrNull { it.code == PaymentTypeCode.EVNOVEL_CARD }

    companion object
}
