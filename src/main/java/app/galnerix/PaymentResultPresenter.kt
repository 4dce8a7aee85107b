/*
 * Drives a payment receipt screen: once currencies load, it builds page sections from the use
 * case's payment state, keeps only the keys allowed for the order type and the expanded flag, and
 * sends the list with a diff to the view. A BehaviorRelay holding that flag is the only trigger
 * for rebuilding the page, so toggling it or re-emitting its value redraws the screen. The view
 * sets feedback state, rating factors and comment, and these are read later when feedback is
 * submitted or a close action is resolved. Every close path tells the view first and then releases
 * the DI component that matches the order type.
 */
package app.galnerix

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.checkout.CheckViewState
import app.checkout.DialogButton
import app.checkout.PaymentResultUseCase
import app.checkout.RatingCategory
import app.checkout.ScreenCloseAction
import account.FeatureFlags as AppConfigManager
import app.di.AppComponentProvider
import app.orderpayment.view.PaymentResultView
import app.pagesections.PageSectionsMapper
import app.payment.PaymentResultParams
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import app.rx2.formatWithSymbol as formatAsMoney
import app.rx2.isResolvable
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeCompletable
import app.rx2.normalizePhoneNumber as toDialablePhone
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.redmadrobot.plazius.ui.adapter.diffWithPrevious as calculateDiffBasic
import timber.log.Timber
import items.TYPageData
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.platius.mobile.R

class PaymentResultPresenter(
    private val params: PaymentResultParams,
) : BasePresenter<PaymentResultView>() {

    /**
     * Read once from params at construction and reused for every analytics call.
     */
    private val organizationId = params.data.paymentData.organization.id

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var paymentResultUseCase: PaymentResultUseCase

    @Inject
    internal lateinit var appConfigManager: AppConfigManager

    /**
     * Stays null until setFactors is called and is passed to submitFeedback as it is.
     */
    private var factors: Set<RatingCategory>? = null
    /**
     * NEUTRAL means no review was picked; any other value marks the review as selected and changes
     * how close actions resolve.
     */
    private var feedbackState = DialogButton.NEUTRAL
    private var comment = ""

    /**
     * Holds the expanded flag; each value it emits makes loadPaymentResult rebuild and re-diff the
     * page.
     */
    private val expandableGroupExpandedRelay = BehaviorRelay.createDefault(INITIAL_EXPANDABLE_GROUP_STATE)

    init {
        // Injection runs in init, so the lateinit fields are set before any lifecycle callback or
        // view call uses them.
        AppComponentProvider.get().getPaymentResultComponent(params.data).inject(this)
    }

    override fun onFirstViewAttach() {
        // Page building and receipt-open tracking start only when loadCurrencies completes.
        safeSubscribe {
            paymentResultUseCase.loadCurrencies()
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .completableIoToMain()
                .subscribeCompletable {
                    loadPaymentResult()
                    paymentResultUseCase.trackReceiptOpen()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentResultUseCase.clearInfoCache()
    }

    /**
     * Called after both close branches; the when covers REGULAR, PREORDER, ABONEMENT and VITRINA,
     * and each releases its own component.
     */
    private fun routeByOrderType() {
        when (params.data.paymentData.orderType) {
            OrderType.REGULAR -> {
                AppComponentProvider.get().releaseOrderComponent()
            }
            OrderType.PREORDER -> {
                AppComponentProvider.get().releaseWebOrderComponent(WebOrderType.PREORDER)
            }
            OrderType.ABONEMENT -> {
                AppComponentProvider.get().releaseWebOrderComponent(WebOrderType.ABONEMENT)
            }
            OrderType.VITRINA -> {
                AppComponentProvider.get().releaseWebOrderComponent(WebOrderType.VITRINA)
            }
        }
    }

    private fun createPaymentResult(data: DataDiffResult<out List<DisplayableItem>>): TYPageData {
        // Only REGULAR orders get a review section, the same rule buildVisibleSections uses to add
        // REVIEW_SECTION.
        val showCostsButton = params.data.paymentData.orderType == OrderType.REGULAR
        return TYPageData(
            list = data.data,
            diffResult = data.result!!,
            hasReviewSection = showCostsButton,
            reviewWasSelected = feedbackState != DialogButton.NEUTRAL,
        )
    }

    private fun loadPaymentResult() {
        // Alerts are cleared before the page subscription starts.
        paymentResultUseCase.clearAlerts()
        safeSubscribe {
            // The relay replays its current value on subscribe, so the first page is built at
            // once; each later value produces a new list diffed against the previous one.
            expandableGroupExpandedRelay
                .map { expanded ->
                    PageSectionsMapper(appConfigManager)
                        .buildSections(paymentResultUseCase.paymentResultState)
                        .getDataForKeys(
                            buildVisibleSections(expanded, params.data.paymentData.orderType)
                        )
                }
                .calculateDiffBasic()
                .observableIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.hideLoading() }
                .subscribe(
                    {
                        // This block runs on every emission, so a toggle or feedback change also
                        // repeats the preview, organization and notification calls.
                        val page = createPaymentResult(it)
                        viewState.showPaymentResult(page)
                        paymentResultUseCase.reportScreenPreview(organizationId)
                        paymentResultUseCase.onOrganizationSelected(organizationId)
                        // The notifications alert is shown only when the use case returns non-null
                        // params.
                        paymentResultUseCase.getNotificationsParams()?.let { shouldShow ->
                            viewState.showEnableNotificationsAlert(shouldShow)
                        }
                    },
                    {
                        paymentResultUseCase.reportScreenPreviewError(it, organizationId)
                        paymentResultUseCase.reportPayError(it, organizationId)
                        Timber.tag("PaymentResultPresenter").e(it)
                    }
                )
        }
    }

    /**
     * Example: REGULAR and collapsed gives HEAD, OVERALL_AND_BONUS_INCOME, GIFTS, STAMPS, REVIEW
     * and EXPANDABLE_GROUP_SECTION_EXPAND, six keys; PREORDER and expanded gives the four base
     * keys plus ORDER_HISTORY, the COLLAPSE control and COSTS, seven keys.
     */
    private fun buildVisibleSections(
        isExpanded: Boolean,
        paymentOrderType: OrderType,
    ): Set<String> {
        return buildSet {
            add("HEAD_SECTION")
            add("OVERALL_AND_BONUS_INCOME_SECTION")
            add("GIFTS_SECTION")
            add("STAMPS_SECTION")
            when (paymentOrderType) {
                OrderType.REGULAR -> add("REVIEW_SECTION")
                OrderType.PREORDER,
                OrderType.ABONEMENT,
                OrderType.VITRINA,
                -> add("ORDER_HISTORY_SECTION")
            }
            // Expanded shows the collapse control and the costs; collapsed shows only the expand
            // control.
            if (isExpanded) {
                add("EXPANDABLE_GROUP_SECTION_COLLAPSE")
                add("COSTS_SECTION")
            } else {
                add("EXPANDABLE_GROUP_SECTION_EXPAND")
            }
        }
    }

    private fun handleOrderResult(action: ScreenCloseAction) {
        when (action) {
            is ScreenCloseAction.CloseAndShowReferrerScreen -> {
                viewState.closeAndShowReferrerScreen(action.params)
                routeByOrderType()
            }
            is ScreenCloseAction.Close -> {
                viewState.close(action.shouldOpenMain)
                routeByOrderType()
            }
        }
    }

    private fun handlePaymentAction(action: CheckViewState) {
        // Close actions go through handleOrderResult so the DI component is released; HiddenState
        // shows the feedback toast and ShownState shows the store rating dialog.
        when (action) {
            is ScreenCloseAction -> handleOrderResult(action)
            is CheckViewState.ShowError -> viewState.showError(action.message)
            CheckViewState.HiddenState -> viewState.showFeedbackSentToast()
            CheckViewState.ShownState -> viewState.showPlayStoreRateDialog()
        }
    }

    fun openOrderHistory(orderId: String, organizationInfo: OrganizationInfo) {
        viewState.switchToHistoryScreen(
            HistoryDetailParams(
                orderId = orderId,
                organizationId = organizationInfo.id,
                organizationName = organizationInfo.name,
                currencyInfo = organizationInfo.currency
            )
        )
    }

    /**
     * Formatting uses the injected resourceManager, so it works only after the init injection.
     */
    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String {
        return formatAsMoney(
            amount,
            currencyInfo,
            resourceManager
        )
    }

    fun closeOrderWithFeedback() {
        // Analytics is sent before submitting: whether the review is positive and whether a
        // comment was typed.
        paymentResultUseCase.sendReceiptSubmit(
            feedbackState == DialogButton.POSITIVE,
            comment.isNotEmpty(),
        )
        // Each action returned by submitFeedback is handled in order, so several view updates or a
        // close can follow one submit.
        safeSubscribe {
            paymentResultUseCase.submitFeedback(
                feedbackState = feedbackState,
                ratingCategories = factors,
                feedbackText = comment,
                shouldCloseScreen = params.shouldOpenMain,
            ).singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe { actions ->
                    actions.forEach(::handlePaymentAction)
                }
        }
    }

    /**
     * Works out the close action from feedbackState without sending analytics, unlike
     * completeOrderFlow.
     */
    fun handleFeedbackAction() {
        handleOrderResult(
            action = paymentResultUseCase.resolveCloseAction(
                feedbackState = feedbackState,
                isFullCashPayment = params.shouldOpenMain,
            ),
        )
    }

    /**
     * Sends the close event first, then resolves through closeOrShowReferrerScreen; both pass
     * params.shouldOpenMain as isFullCashPayment.
     */
    fun completeOrderFlow() {
        paymentResultUseCase.sendReceiptCloseEvent()
        handleOrderResult(
            action = paymentResultUseCase.closeOrShowReferrerScreen(
                feedbackState = feedbackState,
                isFullCashPayment = params.shouldOpenMain,
            ),
        )
    }

    fun pausePaymentResult() {
        paymentResultUseCase.sendReceiptRateEvent()
    }

    fun leavePaymentResult() {
        paymentResultUseCase.sendReceiptReferralEvent()
    }

    /**
     * Takes the current flag once, inverts it and feeds it back; for example true becomes false,
     * and the page is rebuilt collapsed.
     */
    fun subscribeToExpandedGroupState() {
        paymentResultUseCase.sendReceiptShowMoreTapped()
        safeSubscribe {
            expandableGroupExpandedRelay
                .firstElement()
                .map { !it }
                .subscribe(expandableGroupExpandedRelay::accept)
        }
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    fun setFeedbackState(state: DialogButton) {
        feedbackState = state
        // Re-emits the unchanged flag so the page is rebuilt and reviewWasSelected picks up the
        // new feedbackState; the value is non-null because the relay starts with a default.
        expandableGroupExpandedRelay.value?.let(expandableGroupExpandedRelay::accept)
    }

    fun setFactors(factors: Set<RatingCategory>) {
        this.factors = factors
    }

    fun dialPhoneNumber(context: Context, phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // The normalized number is put in a tel: URI so the dialer opens prefilled and does
            // not place the call.
            data = Uri.parse("tel:${phoneNumber.toDialablePhone()}")
        }
        // If no activity can handle the intent, an error message is shown instead.
        if (intent.isResolvable()) {
            viewState.openDialerScreen(intent)
        } else {
            viewState.showError(
                message = context.getString(R.string.error_cannot_make_a_call)
            )
        }
    }

    companion object {
        /**
         * true, so the expandable group opens expanded and the costs are visible.
         */
        private const val INITIAL_EXPANDABLE_GROUP_STATE = true
    }
}
