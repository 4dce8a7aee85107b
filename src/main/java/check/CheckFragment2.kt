/*
 * Shows an order's check and its payment step, and acts as the view of a `CheckPresenter` that is
 * built from the `CheckParams` stored in the fragment arguments. The presenter pushes ready-made
 * states through the `OrderPaymentView` methods: items, totals, bonuses, tips, payment method and
 * pay button. The fragment renders each one and sends clicks, tip input, dialog callbacks and
 * activity results back to the presenter. Navigation starts other screens, mostly with
 * `startActivityForResult`, and `onActivityResult` hands every result to the presenter unchanged.
 * Click streams are subscribed in `onViewCreated` and kept in `uiDisposables`, so views must be
 * inflated before any of them is touched.
 */
package check

import app.checkout.CheckContext
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ErrorDialog
import app.checkout2.CheckParams
import app.checkout2.GPayPaymentParams
import app.checkout2.OrderAppliedCampaignsParams
import app.checkout2.OrderBonusesData
import app.checkout2.OrderSumLabel
import app.checkout2.OverallData
import app.checkout2.PaymentInfo
import app.checkout2.PaymentTypeAdditionalData
import app.checkout2.TipsData
import app.checkout2.ValidateCodeParams
import app.checkout2.getRetryDelay
import ui.dialog.payment.ConfirmPaymentDialog
import ui.dialog.payment.PaymentLimitDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.event.BIND_CARD_SOURCE_ORDER
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.TipsLimits
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.ui.activity.SnackHost as BaseScreen
import app.rx2.showErrorSnackbar
import com.redmadrobot.evnovel.ui.activity.check.LinkCardHintActivity
import com.redmadrobot.evnovel.ui.activity.check.OrderAppliedCampaignsActivity
import com.redmadrobot.evnovel.ui.activity.check.SpasiboHintActivity
import com.redmadrobot.evnovel.ui.activity.check.ValidateCodeActivity
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.BlurrableLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.payment.PaymentResultParams
import order.adapter.OrderItemAdapter
import app.dialog.CardChangeDialog
import app.review.CheckView
import app.order.params.SplitOrderParams
import app.galnerix.CheckPresenter
import app.payment2.PaymentMethodsView
import kotlinx.android.synthetic.main.fragment_check.*
import focus.EditTextFocusHandler
import app.rx2.KeyboardUtils
import app.rx2.moneyAmount
import app.rx2.LogoImageTarget
import app.rx2.OnBackPressedListener
import app.rx2.addTo
import app.rx2.animateScale
import app.rx2.defaultCurrency
import app.rx2.exhaustive
import app.rx2.getFragmentContext
import app.rx2.getHostActivity
import app.rx2.isDialogShown
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.showDialog
import app.rx2.showDialogFragment
import app.rx2.showIfNotNull
import app.rx2.subscribeObservable
import app.rx2.formatMoney as toCurrencyString
import app.orderpayment.view.OrderPaymentView
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan
import ru.platius.mobile.R
import app.ui.clicks.setOnSafeClickListener
import app.ui.clicks.throttleFirstClicks as singleClick
import app.ui.clicks.throttleTouchEvent
import timber.log.Timber
import app.decoration2.SeparatorItemDecoration as SpacingItemDecoration
import dialog.QuitPaymentDialog
import dialog.TipsRangeDialog
import app.feed.campaigns.FeedCampaignsAdapter
import app.payment4.BonusTypeState

/**
 * Besides the presenter view contract, it implements the listener interfaces of the dialogs it
 * opens, so their button callbacks come back here and are forwarded to the presenter.
 */
class CheckFragment2 : BaseMvpFragment(), OrderPaymentView, EditTextFocusHandler, OnBackPressedListener,
    ConfirmPaymentDialog.ConfirmPaymentDialogListener, ErrorDialog.OnErrorAcceptListener,
    TipsRangeDialog.TipsRangeClosedDialogListener, PaymentLimitDialog.ConfirmPaymentLimitDialogListener,
    QuitPaymentDialog.QuitPaymentDialogListener, CardChangeDialog.CardChangeConfirmedListener {

    companion object {
        private const val KEY_BUNDLE_PARAMS = "CheckFragment.key_bundle_params"
        private const val TAG = "CheckFragment"

        /**
         * Builds the fragment with its params stored under `KEY_BUNDLE_PARAMS`; `params` reads
         * them back from there, so the fragment should be created through this factory rather than
         * its constructor.
         */
        fun newInstance(params: CheckParams) = CheckFragment2().apply {
            arguments = Bundle(1).apply {
                putSerializable(KEY_BUNDLE_PARAMS, params)
            }
        }
    }

    /**
     * Read lazily from the arguments on first use, which is when the presenter is created;
     * `extractNonNull` is expected to fail if the arguments lack the key.
     */
    private val params: CheckParams by lazy {
        extractNonNull(KEY_BUNDLE_PARAMS) as CheckParams
    }

    @InjectPresenter
    internal lateinit var localOrderPresenter: CheckPresenter

    @ProvidePresenter
    fun provideCheckPresenter(): CheckPresenter = CheckPresenter(params)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_check, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view_toolbar_left_icon.setOnClickListener { localOrderPresenter.onExitClicked() }

        split_hint_close.setOnClickListener {
            split_hint_container.makeGone()
        }

        // The order and Google Pay buttons both go to `handlePaymentEvents`; the presenter decides
        // what a tap means from the current state. `singleClick` throttles repeated taps so one
        // press yields one event.
        layout_check_button_order.singleClick()
            .subscribeObservable { localOrderPresenter.handlePaymentEvents() }
            .addTo(uiDisposables)
        layout_check_button_google_pay.singleClick()
            .subscribeObservable { localOrderPresenter.handlePaymentEvents() }
            .addTo(uiDisposables)
        layout_check_button_order_optional.singleClick()
            .subscribeObservable { localOrderPresenter.checkTipsAvailability() }
            .addTo(uiDisposables)
        layout_check_button_split_order.singleClick()
            .subscribeObservable { localOrderPresenter.splitOrder() }
            .addTo(uiDisposables)
        // `textChanges` emits the current text as soon as it is subscribed, and `skip(1)` drops
        // that first value so only real edits reach the presenter. Each edit is parsed and applied
        // as the tip for picker position 3.
        safeSubscribe {
            layout_check_tips_custom_sum.textChanges()
                .skip(1)
                .map {
                    localOrderPresenter.parseAmount(it.toString())
                }
                .subscribe({
                    Timber.tag(TAG).d("Custom tips sum $it")
                    // 3 is the position of the custom tips sum
                    localOrderPresenter.applyPoints(3, it)
                }, Timber.tag(TAG)::e)
        }
        // The action bits are masked out of the IME options so only a Done action triggers a tips
        // recalculation; returning true consumes it, and any other action returns false so default
        // handling goes on.
        layout_check_tips_custom_sum.setOnEditorActionListener { _, i, _ ->
            when (i and EditorInfo.IME_MASK_ACTION) {
                EditorInfo.IME_ACTION_DONE -> {
                    localOrderPresenter.loadTipsCheck()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // The bonus group reports the user's choice straight to `selectBonus` through a method
        // reference, without a local handler.
        check_bonuses_group.onBonusTypeChecked = localOrderPresenter::selectBonus

        // Both the payment type row and its empty-state stub open the same payment methods sheet,
        // each throttled against repeated taps.
        layout_check_payment_type_switch.setOnClickListener {
            throttleTouchEvent {
                localOrderPresenter.openPaymentMethods()
            }
        }

        layout_check_payment_type_stub_container.setOnClickListener {
            throttleTouchEvent {
                localOrderPresenter.openPaymentMethods()
            }
        }
        cheque_my_promocodes_add_button.setOnSafeClickListener { localOrderPresenter.openPromocodeScreen() }
    }

    /**
     * The keyboard is hidden first so it does not cover the loading state shown over the check
     * layout.
     */
    override fun showLoading() {
        KeyboardUtils.hideKeyboard(getHostActivity())
        check_uploading_layout.showLoading()
    }

    override fun hideLoading() {
        check_uploading_layout.showIdle()
    }

    override fun showError(message: String) {
        (activity as BaseScreen).showErrorSnackbar(message)
    }

    override fun showErrorWithRetry(message: String) {
    }

    /**
     * The tag check avoids stacking a second error dialog if the presenter reports errors again
     * while one is still on screen.
     */
    override fun showErrorDialog(message: String) {
        throttleTouchEvent {
            if (isDialogShown(tag = ErrorDialog.tag).not()) {
                showDialog(
                    ErrorDialog.newInstance(
                        getString(R.string.check_in_dialog_error_title), message,
                        getString(R.string.check_in_dialog_error_ok)
                    ), ErrorDialog.tag, true
                )
            }
        }
    }

    /**
     * The login flag is ignored; linking a card and binding a card lead to the same screen.
     */
    override fun switchToLinkCardScreen(isLogin: Boolean) {
        switchToBindCardScreen()
    }

    /**
     * The presenter is told to check the card profile before the bind card screen starts, and the
     * result comes back with request code 2 through `onActivityResult`.
     */
    override fun switchToBindCardScreen() {
        localOrderPresenter.checkPaymentCardProfile()
        startActivityForResult(
            BindCardActivity.createIntent(
                getFragmentContext(),
                BIND_CARD_SOURCE_ORDER, params.organizationId
            ), 2
        )
    }

    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        orderId: String, placeId: String
    ) {
        // The result of the promocode screen comes back with request code 123; the fourth intent
        // argument is passed as null.
        startActivityForResult(
            EnterPromocodeActivity.getIntent(
                requireContext(),
                placeInfo,
                placeId,
                null,
                orderId
            ), 123
        )
    }

    /**
     * The sheet's selection callback reports the chosen payment type to the presenter.
     * `addDelegate` attaches the sheet view to this fragment's MVP delegate under `TAG`, so its
     * presentation follows the fragment's lifecycle. The host activity shows the sheet.
     */
    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        val screen = activity as BaseScreen
        val paymentMethodsView = PaymentMethodsView(activity as AppCompatActivity, paymentMethodsData) {
            localOrderPresenter.onPaymentTypeDataSelected(it)
        }
        paymentMethodsView.addDelegate(mvpDelegate, TAG)
        screen.showBottomSheetInternal(paymentMethodsView)
    }

    override fun dismissPaymentMethodView() {
        dismissPaymentMethodViewInternal()
    }

    private fun dismissPaymentMethodViewInternal() {
        (activity as BaseScreen).dismissSheetInternal()
    }

    /**
     * Only the request code reaches the hint screen; none of the parameters are put into the
     * intent. The same code 1049 is used by the validate code screen, so both results arrive with
     * it.
     */
    override fun switchToLinkCardHintScreen(
        isLogin: Boolean,
        organizationId: String,
        organizationName: String,
        checkContext: CheckContext
    ) {
        startActivityForResult(
            Intent(
                requireContext(),
                LinkCardHintActivity::class.java
            ), 1049
        )
    }

    /**
     * The label text is set from the payment state even when the label is hidden. The `when`
     * covers all three enum values, and the promo, sum and payment blocks are shown or hidden
     * together with the label.
     */
    override fun showCompleteOrderInfo(shouldShow: Boolean, orderPaymentState: OrderPaymentState) {
        if (shouldShow) {
            check_order_state_label.makeVisible()
        } else {
            check_order_state_label.makeGone()
        }
        check_order_state_label.setText(
            when (orderPaymentState) {
                OrderPaymentState.NOT_PAID -> R.string.order_not_paid_title
                OrderPaymentState.PARTIALLY_PAID -> R.string.order_partially_paid_title
                OrderPaymentState.PAID -> R.string.order_complete_title
            }
        )
        setBlocksVisible(shouldShow)
    }

    override fun showOrderInfo(orderItems: OrderItemsState) {
        // The list is set up only when the items state is non-null; otherwise the empty lambda
        // does nothing more. Item amounts are formatted through the presenter's
        // `formatPromoAmount`.
        layout_check_order_items.showIfNotNull(
            orderItems, {
                order_items_recycler.adapter =
                    OrderItemAdapter(it.items, localOrderPresenter::formatPromoAmount)
                order_items_recycler.addItemDecoration(SpacingItemDecoration())
                order_items_recycler.layoutManager = LinearLayoutManager(context)
            }, {})
    }

    /**
     * Only the `Skip` state shows the optional button, with the skip text; every other state hides
     * it. A tap on it runs the tips availability check set up in `onViewCreated`.
     */
    override fun showOrderOptionalButtonInfo(buttonState: OrderOptionalButtonState) {
        if (buttonState is OrderOptionalButtonState.Skip) {
            layout_check_button_order_optional.text =
                getFragmentContext().getString(R.string.check_optional_skip_button_text)
            layout_check_button_order_optional.makeVisible()
        } else {
            layout_check_button_order_optional.makeGone()
        }
    }

    override fun showOrganizationInfo(organizationInfo: OrganizationState) {
        organization_name.text = organizationInfo.name
        order_organization_address.text = organizationInfo.address
        // The logo loads as a bitmap into a target sized by `check_organization_logo`, and the
        // large place placeholder is used while it loads and if loading fails.
        Glide.with(context)
            .load(organizationInfo.logoUrl)
            .asBitmap()
            .centerCrop()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(
                LogoImageTarget(
                    organization_logo,
                    R.dimen.check_organization_logo
                )
            )
    }

    /**
     * Visibility rules: when promocodes are unavailable, the title, pager and add button are all
     * hidden. When they are available, the pager shows if there are campaigns and the add button
     * shows if there are none, so exactly one of the two appears.
     */
    override fun showMyPromocodes(
        campaigns: List<FeedCampaignAdapterItem>,
        promocodeButtonState: PromocodeButtonState
    ) {
        //Promo
        cheque_my_promocodes_title.setVisibleIf(promocodeButtonState.isAvailable)

        cheque_my_promocodes_view_pager.setVisibleIf(promocodeButtonState.isAvailable && campaigns.isNotEmpty())

        // если промокодов нет, сделать видимой кнопку "добавить промокод"
        cheque_my_promocodes_add_button.setVisibleIf(promocodeButtonState.isAvailable && campaigns.isEmpty())

        // A tap on a campaign opens that campaign through the presenter; the other two callbacks
        // both open the promocode screen.
        val campaignsAdapter = FeedCampaignsAdapter(
            campaigns,
            false,
            { localOrderPresenter.openMarketingCampaign(it.marketingCampaign) },
            { localOrderPresenter.openPromocodeScreen() },
            { localOrderPresenter.openPromocodeScreen() }
        )
        cheque_my_promocodes_view_pager.adapter = campaignsAdapter
    }

    /**
     * Renders totals, bonuses and the earnable bonus block from one `OverallData`. Later steps
     * override earlier ones: `check_sum_overall` is first set from the overall sum and then
     * replaced in the `Available` bonus branch.
     */
    override fun showOverallInfo(overallData: OverallData) {
        val orderPreOverallData = overallData.orderPreOverallData

        // The undiscounted sum is shown beside the final one only when it is greater, so a
        // discount is visible. Both are money texts, compared by their amounts.
        if (overallData.orderSumPreOverall.moneyAmount() > overallData.orderSumOverallSum.sum.moneyAmount()) {
            check_sum_pre_overall_without_differ.makeVisible()
        } else {
            check_sum_pre_overall_without_differ.makeGone()
        }

        // Each of the four labels picks the plain total or the discounted total text, and the
        // "WithImage" variants also show an info icon whose image differs between the two.
        when (orderPreOverallData.label) {
            OrderSumLabel.Total -> {
                check_sum_pre_overall_icon.makeGone()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall)
            }
            OrderSumLabel.TotalWithImage -> {
                check_sum_pre_overall_icon.makeVisible()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall)
                check_sum_pre_overall_icon.setImageResource(R.drawable.ic_applied_campaigns_info)
            }
            OrderSumLabel.TotalDiscount -> {
                check_sum_pre_overall_icon.makeGone()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall_with_sale)
            }
            OrderSumLabel.TotalDiscountWithImage -> {
                check_sum_pre_overall_icon.makeVisible()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall_with_sale)
                check_sum_pre_overall_icon.setImageResource(R.drawable.ic_applied_campaigns_discount_info)
            }
        }

        check_sum_pre_overall_without_differ.setText(overallData.orderSumPreOverall)
        check_sum_pre_overall.text = orderPreOverallData.sum
        // With popup info the label and sum turn accent-coloured and the container becomes
        // clickable to open the applied campaigns. Without it they turn black and the listener is
        // cleared, so a stale click from an earlier state cannot fire.
        if (orderPreOverallData.popupInfo != null) {
            check_sum_pre_overall_label.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorAccent))
            check_sum_pre_overall.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.colorAccent))
            pre_overall_container.setOnClickListener {
                localOrderPresenter.openAppliedCampaigns(orderPreOverallData.popupInfo!!, orderPreOverallData.label)
            }
        } else {
            check_sum_pre_overall_label.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.black))
            check_sum_pre_overall.setTextColor(ContextCompat.getColor(getFragmentContext(), R.color.black))
            pre_overall_container.setOnClickListener(null)
        }
        check_sum_overall.text = overallData.orderSumOverallSum.sum
        overall_label.text = overallData.orderSumOverallSum.label

        // The delayed transition must begin before the bonus views change below so those changes
        // animate. It runs only while the fragment is resumed and the data asks for it, and the
        // bonuses recycler is excluded from it.
        if (isResumed && overallData.shouldShowAnimations) {
            //Анимируем расчет чека, если есть изменения суммы чека
            val transition = AutoTransition()
            transition.interpolator = FastOutSlowInInterpolator()
            transition.excludeChildren(check_bonuses_recycler, true)
            TransitionManager.beginDelayedTransition(check_uploading_layout, transition)
        }

        /**
         * Via visibility we set either payment bonuses or earnable bonuses
         */
        val orderBonusesData = overallData.orderBonusesData

        // Empty hides the bonus group. Unavailable shows it with the reason and hides the
        // minus-bonuses sum. Available renders the bonus choices and overwrites the overall sum
        // with the bonus-aware one.
        when (orderBonusesData) {
            OrderBonusesData.OrderBonusesEmpty -> {
                check_bonuses_group.makeGone()
            }
            is OrderBonusesData.Unavailable -> {
                check_sum_overall_minus_bonuses.makeGone()
                check_bonuses_group.makeVisible()

                val view = orderBonusesData.bonusesUnavailableReason

                val bonusTypeState = BonusTypeState.createUnavailable(view)
                check_bonuses_group.render(bonusTypeState)

                check_bonus_to_earn.text = getBonusToEarnAmount(
                    overallData.earnableBonusesVisible,
                    orderBonusesData.bonusesEarnedAmount
                )
            }
            is OrderBonusesData.Available -> {

                check_bonuses_group.makeVisible()

                check_bonuses_group.render(
                    BonusTypeState.createContent(
                        orderBonusesData.availableBonusTypes,
                        orderBonusesData.selectedBonusType,
                        orderBonusesData.emptyVariantAllowed
                    )
                )

                check_sum_overall.text = orderBonusesData.checkSumOverall
                // The minus-bonuses sum is shown only when that value is non-null.
                check_sum_overall_minus_bonuses.showIfNotNull(orderBonusesData.checkSumOverallMinusBonuses, {
                    check_sum_overall_minus_bonuses.text = it
                })

                // A missing earned amount becomes 0 here, so a visible earnable block shows a
                // formatted zero rather than no text.
                check_bonus_to_earn.text = getBonusToEarnAmount(
                    overallData.earnableBonusesVisible,
                    orderBonusesData.bonusesEarnedAmount ?: 0
                )
            }
        }
        // Made visible first so that the branches below only need to blur or hide it.
        check_earnable_bonuses_parent.makeVisible()

        /**
         * Let's have earnable bonuses have more priority then unavailable payment bonuses
         */
        when {
            overallData.earnableBonusesVisible -> {
                check_earnable_bonuses_unavailable_reason.makeGone()
                check_earnable_bonuses_parent.disableBlur()
            }
            // This branch is reached only when earnable bonuses are hidden. The block then stays
            // visible but blurred, with the unavailable reason shown.
            overallData.paymentBonusesVisible -> {
                check_earnable_bonuses_unavailable_reason.makeVisible()
                check_earnable_bonuses_parent.enableBlur()
            }
            else -> {
                check_earnable_bonuses_parent.disableBlur()
                check_earnable_bonuses_parent.makeGone()
            }
        }

        layout_check_spasibo_na.setVisibleIf(overallData.spasiboNAVisible)
    }

    /**
     * The promo block, order sum and payment block always share one visibility, driven by
     * `showCompleteOrderInfo`.
     */
    private fun setBlocksVisible(visible: Boolean) {
        listOf(layout_check_promo_block, layout_check_order_sum, check_payment_block).forEach { view ->
            view.setVisibleIf(visible)
        }
    }

    /**
     * When payment is available the payment type row shows. It is blurred when cards are not
     * supported, and its content comes from the additional data: a stub when empty, the title with
     * a card icon for cards, or the title alone for other methods.
     */
    override fun showPaymentInfo(paymentInfo: PaymentInfo) {
        val paymentTypeLayout = layout_check_payment_type
        if (paymentInfo.isPaymentAvailable) {
            paymentTypeLayout.makeVisible()
            val blurrableLayout = layout_check_payment_type as BlurrableLayout
            if (paymentInfo.isCardSupported) {
                blurrableLayout.disableBlur()
            } else {
                blurrableLayout.enableBlur()
            }
            // Calling `.exhaustive` on the result makes this `when` an expression, so the compiler
            // requires every `PaymentTypeAdditionalData` case to be handled.
            when (val data = paymentInfo.paymentTypeAdditionalData) {
                PaymentTypeAdditionalData.PaymentTypeEmpty -> layout_check_payment_type_state.showStub()
                is PaymentTypeAdditionalData.Card -> updateOrderPaymentBlock(
                    data.title,
                    data.cardTypeIcon
                )
                is PaymentTypeAdditionalData.Other -> updateOrderPaymentBlock(
                    data.title
                )
            }.exhaustive
        } else {
            paymentTypeLayout.makeGone()
        }
    }

    /**
     * Passing no icon clears the previous drawable, so switching from a card to another method
     * does not leave the old card icon showing.
     */
    private fun updateOrderPaymentBlock(paymentMethodName: String, paymentIcon: Int? = null) {
        layout_check_payment_type_state.showContent()
        layout_check_payment_type_title.text = paymentMethodName
        if (paymentIcon != null)
            layout_check_payment_type_title_icon.setImageResource(paymentIcon)
        else
            layout_check_payment_type_title_icon.setImageDrawable(null)
    }

    /**
     * Exactly one of the two pay buttons is visible. The Google Pay one is used for `PayGPay`,
     * whose text has the logo inlined, and for `PayTipsGPay`, which uses the pay-tips text; every
     * other state shows the regular order button.
     */
    override fun showPayButtonInfo(buttonState: OrderButtonState) {
        val isGooglePay = buttonState is OrderButtonState.MobilePayment.PayGPay
        val paymentGoogleAvailable = buttonState is OrderButtonState.Tips.PayTipsGPay
        when {
            isGooglePay -> {
                layout_check_button_google_pay.text = SpannableString(
                    getFragmentContext().getString(R.string.check_google_payment_has_confirmation_button_text_old)
                ).apply {
                    // the "*" placeholder is replaced by the Google Pay logo
                    val imageIndex = indexOf("*")
                    // The image span covers the one character at the star's index, so the logo is
                    // drawn where the star is.
                    setSpan(
                        CenteredImageSpan(requireContext(), R.drawable.ic_gpay_logo_button),
                        imageIndex,
                        imageIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                layout_check_button_google_pay.setVisibleIf(true)
                layout_check_button_order.setVisibleIf(false)
            }
            paymentGoogleAvailable -> {
                layout_check_button_google_pay.text =
                    getFragmentContext().getString(R.string.check_paytips_button_text)
                layout_check_button_google_pay.setVisibleIf(true)
                layout_check_button_order.setVisibleIf(false)
            }
            else -> {
                layout_check_button_order.setVisibleIf(true)
                layout_check_button_google_pay.setVisibleIf(false)
                // The Google Pay text is cleared when it is hidden so an earlier logo span is not
                // left on the view.
                layout_check_button_google_pay.text = ""
            }
        }

        // The order button text is set for every state, including the Google Pay ones, where it is
        // blank because that button is hidden. For a card payment the sum is formatted by the
        // presenter and put into the text with or without the confirmation wording.
        layout_check_button_order.text = when (buttonState) {
            is OrderButtonState.MobilePayment.PayCard -> {
                val resId =
                    if (buttonState.needConfirmation) R.string.check_card_has_confirmation_button_text else R.string.check_card_no_confirmation_button_text
                val formattedSum = localOrderPresenter.getAsMoney(buttonState.sum, buttonState.currency)
                getFragmentContext().getString(resId, formattedSum)
            }
            is OrderButtonState.MobilePayment.PayBonuses -> getFragmentContext().getString(R.string.check_bonus_button_text)
            is OrderButtonState.MobilePayment.PayGPay, is OrderButtonState.Tips.PayTipsGPay -> ""
            is OrderButtonState.PayCash -> getFragmentContext().getString(R.string.check_cash_button_text)
            is OrderButtonState.Tips.DontPayTips -> getFragmentContext().getString(R.string.check_forward_button_text)
            is OrderButtonState.Tips.PayTipsCard -> getFragmentContext().getString(R.string.check_paytips_button_text)
            is OrderButtonState.LinkCard -> getFragmentContext().getString(R.string.check_linkcard_button_text)
            is OrderButtonState.Continue -> getFragmentContext().getString(R.string.check_forward_button_text)
        }
    }

    override fun showPromocodeButtonInfo(promocodeButtonState: PromocodeButtonState) {
        cheque_promocode_title.setVisibleIf(promocodeButtonState.isAvailable)

        cheque_promocode_card.setVisibleIf(promocodeButtonState.isAvailable)
    }

    /**
     * When earnable bonuses are hidden, a formatted 0 is returned. When they are visible, the
     * amount is formatted in the default currency, and a null amount gives null.
     */
    private fun getBonusToEarnAmount(earnableBonusesVisible: Boolean, bonusEarnedAmount: Int?): String? {
        return if (earnableBonusesVisible) bonusEarnedAmount?.toCurrencyString(defaultCurrency())
        else 0.toCurrencyString(defaultCurrency())
    }

    override fun showSplitHint() {
        split_hint_container.makeVisible()
        // The hint container is made visible before the scale animation starts; its close button
        // set up in `onViewCreated` hides it again.
        animateScale(split_hint_container, true, 250L, 0L)
    }

    override fun showSplitOrderButton(shouldShow: Boolean) {
        layout_check_button_split_order.setVisibleIf(shouldShow)
    }

    override fun startGooglePayment(params: GPayPaymentParams) {
        // Google Pay results come back with request code 1071 and go to the presenter like all
        // other results.
        startActivityForResult(GooglePayPaymentActivity.getIntent(requireContext(), params), 1071)
    }

    /**
     * The host activity is finished right after starting the split screen, so back navigation from
     * there does not return to this check.
     */
    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(getFragmentContext(), params))
        getHostActivity().finish()
    }

    override fun switchToSpasiboHintScreen() {
        startActivity(Intent(activity, SpasiboHintActivity::class.java))
    }

    /**
     * `RESULT_OK` is set on the host before it finishes, so whatever started the host learns that
     * payment went through.
     */
    override fun switchToPaymentResultScreen(params: PaymentResultParams) {
        startActivity(Router.getPaymentResultIntent(getFragmentContext(), params))
        getHostActivity().setResult(Activity.RESULT_OK)
        getHostActivity().finish()
    }

    /**
     * The result comes back with request code 1049, the same code used by the link card hint
     * screen.
     */
    override fun switchToValidateCodeScreen(params: ValidateCodeParams) {
        startActivityForResult(
            ValidateCodeActivity.createIntent(requireContext(), params),
            1049
        )
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                requireContext(),
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.PLACE.value
            )
        )
    }


    /**
     * Every result, whatever its request code, goes to the presenter unchanged; the branching on
     * codes happens there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        localOrderPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The same toolbar icon acts as back or close; only the image changes, and a tap always goes
     * to `onExitClicked`.
     */
    override fun showToolbarCloseButton(isBackButtonNeeds: Boolean) {
        view_toolbar_left_icon.setImageResource(
            if (isBackButtonNeeds)
                R.drawable.ic_back_black
            else
                R.drawable.ic_close_black
        )
        view_toolbar_left_icon.makeVisible()
    }

    /**
     * If the host activity does not implement `CheckView`, the safe cast yields null and nothing
     * happens.
     */
    override fun close(result: Boolean) {
        ((activity) as? CheckView)?.close(result)
    }

    /**
     * The confirm, limit and quit dialogs use the same guard: each is shown only if no dialog with
     * its tag is already showing, inside `throttleTouchEvent`.
     */
    override fun showConfirmPaymentDialog(orderSum: String) {
        throttleTouchEvent {
            if (isDialogShown(tag = ConfirmPaymentDialog.getTag()).not()) {
                showDialog(ConfirmPaymentDialog.newInstance(orderSum), ConfirmPaymentDialog.getTag(), true)
            }
        }
    }

    /**
     * Confirming the payment and confirming the payment limit both go to `processLinkCardEvents`.
     */
    override fun onConfirmPaymentClicked() {
        localOrderPresenter.processLinkCardEvents()
    }

    override fun showPaymentLimitDialog(limitSum: String) {
        throttleTouchEvent {
            if (isDialogShown(tag = "PaymentLimitDialog").not()) {
                showDialog(PaymentLimitDialog.newInstance(limitSum), "PaymentLimitDialog", true)
            }
        }
    }

    override fun onConfirmPaymentLimitClicked() {
        localOrderPresenter.processLinkCardEvents()
    }

    override fun showConfirmExitDialog() {
        throttleTouchEvent {
            if (isDialogShown(tag = "QuitPaymentDialog").not()) {
                showDialog(QuitPaymentDialog.newInstance(), "QuitPaymentDialog", true)
            }
        }
    }

    /**
     * Uses the child fragment manager and the "CardChangeDialog" tag so that repeated calls do not
     * open a second copy of the dialog.
     */
    override fun openChangePaymentCardDialog(
        oldPaymentTypeData: PaymentTypeData,
        newPaymentTypeData: PaymentTypeData
    ) {
        val manager = childFragmentManager
        if (manager.findFragmentByTag("CardChangeDialog") == null) {
            CardChangeDialog
                .newInstance(oldPaymentTypeData, newPaymentTypeData).show(manager, "CardChangeDialog")
        }
    }

    override fun onCardChangeConfirmed() {
        localOrderPresenter.onCardChangeConfirmed()
    }

    /**
     * Quitting from the exit dialog does not close the screen directly; the presenter first loads
     * Spasibo info and decides what follows.
     */
    override fun onExitOrderClicked() {
        localOrderPresenter.loadSpasiboInfo()
    }

    override fun openOrderAppliedCampaignsPopUp(params: OrderAppliedCampaignsParams) {
        startActivity(OrderAppliedCampaignsActivity.newIntent(requireContext(), params))
    }

    /**
     * Hardware back goes through the same presenter exit flow as the toolbar button.
     */
    override fun onBackPressed() {
        localOrderPresenter.onExitClicked()
    }

    /**
     * Called for a touch while the tips field may be focused. A hit on the toolbar icon is checked
     * in raw screen coordinates, the ones `getGlobalVisibleRect` uses; it triggers the exit flow
     * and returns true. Otherwise a touch outside the tips picker with non-blank custom text
     * triggers a tips recalculation, and the method returns false.
     */
    override fun onEditTextLoseFocus(event: MotionEvent): Boolean {
        val tipsPickerViewRect = Rect()
        layout_check_tips_picker.getGlobalVisibleRect(tipsPickerViewRect)
        val ignoreClick = false

        val checkCloseButtonRect = Rect()
        view_toolbar_left_icon.getGlobalVisibleRect(checkCloseButtonRect)
        if (checkCloseButtonRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            // a tap on the toolbar button is handled like back navigation
            localOrderPresenter.onExitClicked()
            return true
        }

        if (!tipsPickerViewRect.contains(event.x.toInt(), (event.y.toInt()))) {
            val tipsValue = layout_check_tips_custom_sum.text

            if (tipsValue.isNotBlank()) {
                localOrderPresenter.loadTipsCheck()
            }
        }

        return ignoreClick
    }

    /**
     * Focus is cleared before the range dialog opens; closing the dialog puts the keyboard back on
     * the custom sum field.
     */
    override fun showTipsAlert(tipsLimits: TipsLimits) {
        layout_check_tips_custom_sum.clearFocus()
        showDialogFragment(TipsRangeDialog.newInstance(tipsLimits), "TipsRangeDialog")

    }

    override fun onCloseTipsRangeDialogClicked() {
        KeyboardUtils.showKeyboard(layout_check_tips_custom_sum)
    }

    /**
     * Available and Unavailable both show the tips views. Available wires the picker and removes
     * the blur, while Unavailable blurs the block and shows the reason from the state's string
     * resource. Gone hides the whole tips layout.
     */
    override fun showTipsInfo(tipsData: TipsData) {
        when (val state = tipsData.tipsViewState) {
            TipsViewState.Available -> {
                setTipsViewsVisible(tipsData)
                handleTipsViewChanges(tipsData)
                check_blur_tips_layout.disableBlur()
            }
            is TipsViewState.Unavailable -> {
                setTipsViewsVisible(tipsData)
                tips_unavailable_text.text = getString(state.id)
                check_blur_tips_layout.enableBlur()
            }
            TipsViewState.Gone -> {
                layout_check_tips.makeGone()
            }
        }

    }

    /**
     * Position 3 is the custom sum entry: it shows the field and keyboard, applies the parsed
     * typed amount, and then calls `cancelOrder`. Any other position hides the field and keyboard
     * and applies the preset variant at that index, with its sum and its percentage of the order
     * sum.
     */
    private fun handleTipsViewChanges(tipsData: TipsData) {
        layout_check_tips_picker.setOnPositionChangedListener {
            // 3 is the position of the custom tips sum
            if (it == 3) {
                layout_check_tips_custom_sum.makeVisible()
                KeyboardUtils.showKeyboard(layout_check_tips_custom_sum)
                val customSum = localOrderPresenter.parseAmount(layout_check_tips_custom_sum.text.toString())
                localOrderPresenter.applyPoints(it, customSum)
                localOrderPresenter.cancelOrder()
            } else {
                layout_check_tips_custom_sum.makeGone()
                KeyboardUtils.hideKeyboard(getHostActivity())

                // Picker positions other than 3 are used directly as indexes into `tipsVariants`,
                // so the presets must match the picker slots in order.
                val tipsVariant = tipsData.tipsVariants[it]

                localOrderPresenter.applyPoints(it, tipsVariant.tipsSum)
                localOrderPresenter.setTips(tipsVariant.percentageOfOrderSum)
            }
        }
    }

    private fun setTipsViewsVisible(tipsData: TipsData) {
        layout_check_tips.makeVisible()
        layout_check_tips_waiter_name.showIfNotNull(
            tipsData.tipsWaiterName, { layout_check_tips_waiter_name.text = it })

        // The picker's start position is set after the next layout pass, when its size is known,
        // and the listener removes itself after that single run.
        view?.let { rootView ->
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layout_check_tips_picker.setInitPosition(tipsData.selectedTipsPosition)
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // The custom sum field starts visible only when the selected position is the custom one,
        // 3.
        layout_check_tips_custom_sum.setVisibleIf(tipsData.selectedTipsPosition == 3)

        val texts = layout_check_tips_picker.tipsTextViewsArray

        val presenter = localOrderPresenter
        val tipsVariantsLength = texts.size
        val customEnterText = getString(R.string.check_tips_enter_hint)

        // The presenter builds one label per picker text view, with the enter hint used for the
        // custom slot. `zip` pairs the views with the labels and stops at the shorter list, so
        // extra labels or views are left as they are.
        val strings = presenter.buildTipsLabels(tipsVariantsLength, tipsData, customEnterText)

        val zip = texts.zip(strings)
        zip.forEach {
            val textView = it.first
            textView.text = it.second
        }
    }

    /**
     * Dismissing the error dialog goes to `onCloseClicked`.
     */
    override fun onErrorClick() {
        localOrderPresenter.onCloseClicked()
    }

    /**
     * After the presenter accepts the custom tip, the keyboard is hidden and the field loses
     * focus, which ends the editing started from position 3.
     */
    override fun onSuccessTipsCheck() {
        KeyboardUtils.hideKeyboard(getHostActivity())
        layout_check_tips_custom_sum.clearFocus()
    }
}
