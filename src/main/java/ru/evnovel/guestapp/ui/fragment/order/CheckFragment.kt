/*
 * Renders the check screen for one order as the passive view of a CheckPresenter. CheckParams are
 * stored in the arguments by newInstance, read lazily into params and handed to the presenter by
 * provideCheckPresenter. onViewCreated routes clicks, text edits and scrolling to the presenter.
 * The presenter pushes state back through the show*, switch* and open* methods, which look up
 * their views by id on each call. Screens opened for a result, and the dialog and bottom-sheet
 * callbacks, all lead back to presenter methods, so the presenter owns every decision and the
 * fragment only draws and navigates.
 */
package ru.evnovel.guestapp.ui.fragment.order

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import order.adapter.OrderItemAdapter
import app.payment4.BonusTypeState
import app.dialog.CardChangeDialog
import app.checkout.CheckContext
import app.ui.clicks.throttleFirstClicks as singleClick
import app.ui.clicks.throttleTouchEvent
import app.decoration2.SeparatorItemDecoration as OrderItemDecoration
import dialog.QuitPaymentDialog
import dialog.TipsRangeDialog
import app.error.ErrorDialog
import focus.EditTextFocusHandler
import app.orderpayment.view.OrderPaymentView
import ui.dialog.payment.ConfirmPaymentDialog
import ui.dialog.payment.PaymentLimitDialog
import app.payment2.PaymentMethodsView
import app.payment.PaymentResultParams
import app.galnerix.CheckPresenter
import app.review.CheckView
import app.order.params.SplitOrderParams
import app.rx2.KeyboardUtils
import app.rx2.LogoImageTarget
import app.rx2.OnBackPressedListener
import app.rx2.activityFragmentManager
import app.rx2.addTo
import app.rx2.animateScale
import app.rx2.defaultCurrency
import app.rx2.dp
import app.rx2.exhaustive
import app.rx2.formatMoney
import app.rx2.moneyAmount
import app.rx2.fragmentContext
import app.rx2.hostActivity
import app.rx2.isDialogShown
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.showDialog
import app.rx2.showIfNotNull
import app.rx2.subscribeObservable
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView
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
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import timber.log.Timber
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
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
import com.redmadrobot.evnovel.ui.activity.check.OrderAppliedCampaignsActivity
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.BlurrableLayout
import com.redmadrobot.evnovel.ui.view.FocusableEditText
import com.redmadrobot.evnovel.ui.view.RippleImageView
import com.redmadrobot.plazius.ui.view.check.CheckBonusesGroupView
import com.redmadrobot.plazius.ui.view.check.CrossedTextView
import com.redmadrobot.plazius.ui.view.check.TipsPickerView
import com.redmadrobot.view.loading.UploadingViewGroup

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity
import ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.dialog.order.LinkCardBottomSheetDialogFragment
import ru.evnovel.guestapp.ui.dialog.order.SpasiboHintBottomSheetDialogFragment
import ru.evnovel.guestapp.ui.view.StateViewGroup

/**
 * Besides the view interface, it implements the listener interface of each dialog and bottom sheet
 * it opens, and every such callback forwards straight to a presenter method.
 */
class CheckFragment : BaseMvpFragment(), OrderPaymentView, EditTextFocusHandler,
    OnBackPressedListener, ConfirmPaymentDialog.ConfirmPaymentDialogListener, ErrorDialog.OnErrorAcceptListener,
    TipsRangeDialog.TipsRangeClosedDialogListener, PaymentLimitDialog.ConfirmPaymentLimitDialogListener,
    CardChangeDialog.CardChangeConfirmedListener,
    QuitPaymentDialog.QuitPaymentDialogListener, LinkCardBottomSheetDialogFragment.ButtonListener {

  /**
   * Assigned by CheckFragmentPresentersBinder.bind; being lateinit, any read before that
   * assignment throws.
   */
  @InjectPresenter
  internal lateinit var localOrderPresenter: CheckPresenter

  /**
   * Read on first use, which is provideCheckPresenter or switchToBindCardScreen, from the key that
   * newInstance writes; the cast throws if the stored value is not a CheckParams.
   */
  private val params by lazy {
    extractNonNull(KEY_BUNDLE_PARAMS) as CheckParams
  }

  /**
   * Shown through activityFragmentManager, whereas the link-card sheet below goes into this
   * fragment's childFragmentManager.
   */
  override fun switchToSpasiboHintScreen() {
    SpasiboHintBottomSheetDialogFragment.newInstance()
        .show(activityFragmentManager(), "SpasiboHintBottomSheetDialogFragment")
  }

  /**
   * Accepting the error dialog asks the presenter to close the screen rather than closing it here.
   */
  override fun onErrorClick() {
    localOrderPresenter.onCloseClicked()
  }

  /**
   * All four arguments are ignored; the sheet takes none, and its buttons call back into
   * linkCardClicked and skipLinkCardClicked.
   */
  override fun switchToLinkCardHintScreen(
      showBonuses: Boolean,
      organizationId: String,
      organizationName: String,
      checkContext: CheckContext
  ) {
    LinkCardBottomSheetDialogFragment.newInstance()
        .show(childFragmentManager, "LinkCardBottomSheetDialogFragment")
  }

  /**
   * Uses a safe cast, so if the host activity is not a CheckView the call does nothing.
   */
  override fun close(animated: Boolean) {
    (activity as? CheckView)?.close(animated)
  }

  /**
   * The host must be a SnackHost (imported as BaseScreen), or this cast throws ClassCastException.
   */
  private fun dismissPaymentMethodViewInternal() {
    val snackHost = activity as BaseScreen
    snackHost.dismissSheetInternal()
  }

  /**
   * The promocode title and card are always shown or hidden together, by the same flag.
   */
  override fun showPromocodeButtonInfo(promocodeButtonState: PromocodeButtonState) {
    requireView().findViewById<TextView>(R.id.cheque_promocode_title).setVisibleIf(promocodeButtonState.isAvailable)
    requireView().findViewById<CardView>(R.id.cheque_promocode_card).setVisibleIf(promocodeButtonState.isAvailable)
  }

  override fun showMyPromocodes(
      campaigns: List<FeedCampaignAdapterItem>,
      promocodeButtonState: PromocodeButtonState
  ) {
  }

  override fun showErrorWithRetry(message: String) {
  }

  override fun showErrorDialog(message: String) {

    // The tag check keeps a second error dialog from stacking on one that is already open; while
    // one is shown, the new message is dropped.
    throttleTouchEvent {
      when (isDialogShown(tag = ErrorDialog.tag)) {
        true -> {
        }
        false -> {
          val title = getString(R.string.check_in_dialog_error_title)
          val okButton = getString(R.string.check_in_dialog_error_ok)
          val factory = ErrorDialog.newInstance(title, message, okButton)
          showDialog(factory, ErrorDialog.tag, true)
        }
      }
    }
  }

  /**
   * showBonuses is ignored; this goes down the same path as switchToBindCardScreen.
   */
  override fun switchToLinkCardScreen(showBonuses: Boolean) {
    switchToBindCardScreen()
  }

  /**
   * Installs the picker's position listener. For index 3 it shows the custom field, opens the
   * keyboard and applies whatever amount is already typed there. For any other index it hides that
   * field and the keyboard and applies the preset variant. For example, index 1 passes
   * tipsVariants[1].tipsSum to applyPoints and its percentageOfOrderSum to setTips. Any index
   * other than 3 must be a valid index into tipsVariants.
   */
  private fun handleTipsViewChanges(tipsData: TipsData) {
    requireView().findViewById<TipsPickerView>(R.id.check_tips_picker).setOnPositionChangedListener { index ->
      // Position 3 is the custom tips sum entered by hand
      if (index == 3) {
          requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).makeVisible()
        KeyboardUtils.showKeyboard(requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum))
        val pts = localOrderPresenter.parseAmount(
            requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).text.toString()
        )
        localOrderPresenter.applyPoints(index, pts)
        localOrderPresenter.cancelOrder()
      } else {
          requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).makeGone()
        KeyboardUtils.hideKeyboard(hostActivity())
        val tipsPoints = tipsData.tipsVariants[index]
        localOrderPresenter.applyPoints(index, tipsPoints.tipsSum)
        localOrderPresenter.setTips(tipsPoints.percentageOfOrderSum)
      }
    }
  }

  /**
   * The order button and the Google Pay button both call handlePaymentEvents; the presenter
   * chooses what to do from its own state, and the fragment only decides which of the two is
   * visible (see showPayButtonInfo).
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener {
      localOrderPresenter.onExitClicked()
    }
    requireView().findViewById<ImageView>(R.id.check_in_hint_hide_button).setOnClickListener {
        requireView().findViewById<ConstraintLayout>(R.id.split_hint_container).makeGone()
    }
    // Each click subscription is added to uiDisposables, so it lives only as long as that
    // container.
    requireView().findViewById<MaterialButton>(R.id.layout_check_button_order).singleClick().subscribeObservable {
      localOrderPresenter.handlePaymentEvents()
    }.addTo(uiDisposables)
    requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).singleClick().subscribeObservable {
      localOrderPresenter.handlePaymentEvents()
    }.addTo(uiDisposables)
    requireView().findViewById<MaterialButton>(R.id.layout_check_button_order_optional).singleClick().subscribeObservable {
      localOrderPresenter.checkTipsAvailability()
    }.addTo(uiDisposables)
    requireView().findViewById<MaterialButton>(R.id.layout_check_button_split_order).singleClick().subscribeObservable {
      localOrderPresenter.splitOrder()
    }.addTo(uiDisposables)

    // RxTextView.textChanges emits the current text as soon as it is subscribed, and skip(1) drops
    // that first value, so only later changes reach applyPoints, always under position 3, the
    // custom sum.
    safeSubscribe {
      RxTextView.textChanges(requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum)).skip(1)
          .map { localOrderPresenter.parseAmount(it.toString()) }
          .subscribeObservable {
            Timber.tag(TAG).d("Custom tips sum $it")
            localOrderPresenter.applyPoints(3, it)
          }
    }
    // Masking with IME_MASK_ACTION leaves only the action bits, so flags do not stop Done from
    // matching. Done starts the tips check and consumes the event; any other action returns false
    // and gets default handling.
    requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).setOnEditorActionListener { _, actionId, _ ->
      when (actionId and EditorInfo.IME_MASK_ACTION) {
        EditorInfo.IME_ACTION_DONE -> {
          localOrderPresenter.loadTipsCheck()
          true
        }
        else -> false
      }
    }
    // A bonus type picked in the group view goes straight to selectBonus through a function
    // reference.
    requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group).onBonusTypeChecked = localOrderPresenter::selectBonus
    // The payment-method row and the payment info block both open the same payment methods sheet.
    requireView().findViewById<RelativeLayout>(R.id.check_payment_method_button_container).setOnClickListener {
      throttleTouchEvent { localOrderPresenter.openPaymentMethods() }
    }
    requireView().findViewById<FrameLayout>(R.id.check_payment_info_block).setOnClickListener {
      throttleTouchEvent { localOrderPresenter.openPaymentMethods() }
    }
    requireView().findViewById<CardView>(R.id.cheque_promocode_card).setOnClickListener {
      throttleTouchEvent { localOrderPresenter.openPromocodeScreen() }
    }
    // The listener looks up both views again on every scroll event. For example, scrollY 8 gives
    // elevation 2, and larger offsets stop growing once they reach dp(6).
    requireView().findViewById<ScrollView>(R.id.check_scrollview).viewTreeObserver.addOnScrollChangedListener {
      // Header elevation follows the scroll offset, capped at 6dp
      requireView().findViewById<View>(R.id.check_header_divider).elevation =
          (requireView().findViewById<ScrollView>(R.id.check_scrollview).scrollY.toFloat() / 4).coerceAtMost(dp(6))
    }
  }

  /**
   * The back-button test uses rawX/rawY because getGlobalVisibleRect gives screen coordinates; a
   * hit runs the exit path and consumes the touch. Otherwise a touch outside the picker's
   * rectangle starts the tips check, but only if something is typed in the custom field. Returning
   * false lets the event carry on.
   */
  override fun onEditTextLoseFocus(event: MotionEvent): Boolean {
    val tipsViewRect = Rect()
    requireView().findViewById<TipsPickerView>(R.id.check_tips_picker).getGlobalVisibleRect(tipsViewRect)

    val backButtonRect = Rect()
    requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).getGlobalVisibleRect(backButtonRect)

    if (backButtonRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
      localOrderPresenter.onExitClicked()
      return true
    } else if (!tipsViewRect.contains(
            event.x.toInt(),
            event.y.toInt()
        )
    ) {
      if (requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).text.isNotBlank()) {
        localOrderPresenter.loadTipsCheck()
      }
    }
    return false
  }

  override fun showLoading() {
    // The keyboard is hidden before the loading state so it does not stay over the progress view.
    KeyboardUtils.hideKeyboard(hostActivity())
    requireView().findViewById<UploadingViewGroup>(R.id.uploading_view_group).showLoading()
  }

  override fun hideLoading() {
    requireView().findViewById<UploadingViewGroup>(R.id.uploading_view_group).showIdle()
  }

  /**
   * When orderItems is non-null, the first lambda receives it and fills the list: a new adapter
   * over its items with promo amounts formatted by the presenter, an item decoration and a
   * vertical layout manager. The trailing lambda is empty.
   */
  override fun showOrderInfo(orderItems: OrderItemsState) {
    requireView().findViewById<View>(R.id.layout_check_order_items)
        .showIfNotNull(orderItems, {
          requireView().findViewById<RecyclerView>(R.id.items_rv).apply {
            adapter = OrderItemAdapter(
                it.items,
                localOrderPresenter::formatPromoAmount
            )
            addItemDecoration(
                OrderItemDecoration()
            )
            layoutManager = LinearLayoutManager(this@CheckFragment.context)
          }
        }) {}
  }

  override fun showOrganizationInfo(organizationInfo: OrganizationState) {
    requireView().findViewById<TextView>(R.id.check_organization_name).text = organizationInfo.name
    requireView().findViewById<TextView>(R.id.check_organization_address).text = organizationInfo.address
    // The same placeholder drawable shows while the logo loads and when the load fails; the bitmap
    // is delivered into a LogoImageTarget made from the logo ImageView and the
    // check_organization_logo dimension.
    Glide.with(context)
        .load(organizationInfo.logoUrl)
        .asBitmap()
        .placeholder(R.drawable.placeholder_place_large)
        .error(R.drawable.placeholder_place_large)
        .into(
            LogoImageTarget(
                requireView().findViewById<ImageView>(R.id.organization_logo),
                R.dimen.check_organization_logo
            )
        )
  }

  /**
   * If payment is unavailable the whole block is hidden. Otherwise it is shown, blurred when cards
   * are not supported, and filled by payment type: the empty type shows the stub, a card shows its
   * title and card icon, and any other type shows its title with the icon cleared.
   */
  override fun showPaymentInfo(paymentInfo: PaymentInfo) {
    val paymentInfoView = requireView().findViewById<View>(R.id.layout_check_payment_type)
    if (paymentInfo.isPaymentAvailable) {
      paymentInfoView.makeVisible()
      (requireView().findViewById<View>(R.id.layout_check_payment_type) as BlurrableLayout).apply {
        if (paymentInfo.isCardSupported) {
          disableBlur()
        } else {
          enableBlur()
        }
      }
      when (val data = paymentInfo.paymentTypeAdditionalData) {
        PaymentTypeAdditionalData.PaymentTypeEmpty -> {
          requireView().findViewById<StateViewGroup>(R.id.check_order_payment_block).showStub()
        }
        is PaymentTypeAdditionalData.Card -> {
          updateOrderPaymentBlock(data.title, data.cardTypeIcon)
        }
        is PaymentTypeAdditionalData.Other -> {
          updateOrderPaymentBlock(data.title)
        }
      }.exhaustive
    } else {
      paymentInfoView.makeGone()
    }
  }

  override fun showPayButtonInfo(buttonState: OrderButtonState) {
    // The update waits 100ms and uses view?. so that it is skipped when there is no view. The
    // callback also returns early if the view is destroyed within those 100ms.
    view?.postDelayed({
      if (view == null) return@postDelayed
      // Both Google Pay states show the Google Pay button with its own text and hide the order
      // button; every other state does the reverse and clears the Google Pay text.
      val isGooglePayMobilePayment = buttonState is OrderButtonState.MobilePayment.PayGPay
      when {
        isGooglePayMobilePayment -> {
          requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).text =
            fragmentContext().getString(R.string.check_google_payment_has_confirmation_button_text)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).setVisibleIf(true)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_order).setVisibleIf(false)
        }
        buttonState is OrderButtonState.Tips.PayTipsGPay -> {
          requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).text =
            fragmentContext().getString(R.string.check_paytips_button_text)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).setVisibleIf(true)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_order).setVisibleIf(false)
        }
        else -> {
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_order).setVisibleIf(true)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).setVisibleIf(false)
            requireView().findViewById<MaterialButton>(R.id.layout_check_button_google_pay).text = ""
        }
      }
      // This when is used as a value and has no else, so a new OrderButtonState subtype will not
      // compile until it gets a branch here. For example, PayCard with needConfirmation true and
      // sum 500 formats the sum through getAsMoney and puts it into
      // check_card_has_confirmation_button_text. The Google Pay states get an empty text because
      // the order button is hidden for them.
      requireView().findViewById<MaterialButton>(R.id.layout_check_button_order).text = when (buttonState) {
        is OrderButtonState.MobilePayment.PayCard -> {
          val id = when (buttonState.needConfirmation) {
            true -> R.string.check_card_has_confirmation_button_text
            false -> R.string.check_card_no_confirmation_button_text
          }
          val formattedValue = localOrderPresenter.getAsMoney(
              buttonState.sum,
              buttonState.currency
          )
          fragmentContext().getString(id, formattedValue)
        }
        is OrderButtonState.MobilePayment.PayBonuses -> {
          fragmentContext().getString(R.string.check_bonus_button_text)
        }
        is OrderButtonState.MobilePayment.PayGPay,
        is OrderButtonState.Tips.PayTipsGPay -> {
          ""
        }
        is OrderButtonState.Continue -> {
          fragmentContext().getString(R.string.check_cash_button_text)
        }
        is OrderButtonState.PayCash -> {
          fragmentContext().getString(R.string.check_cash_button_text)
        }
        is OrderButtonState.Tips.DontPayTips -> {
          fragmentContext().getString(R.string.check_forward_button_text)
        }
        is OrderButtonState.Tips.PayTipsCard -> {
          fragmentContext().getString(R.string.check_paytips_button_text)
        }
        is OrderButtonState.LinkCard -> {
          fragmentContext().getString(R.string.check_linkcard_button_text)
        }
      }
    }, 100)
  }

  override fun showOrderOptionalButtonInfo(buttonState: OrderOptionalButtonState) {
    // Only the Skip state shows the optional button, with the skip text; any other state hides it.
    if (buttonState is OrderOptionalButtonState.Skip) {
        requireView().findViewById<MaterialButton>(R.id.layout_check_button_order_optional).text = fragmentContext().getString(R.string.check_optional_skip_button_text)
        requireView().findViewById<MaterialButton>(R.id.layout_check_button_order_optional).makeVisible()
    } else {
        requireView().findViewById<MaterialButton>(R.id.layout_check_button_order_optional).makeGone()
    }
  }

  override fun showOverallInfo(overallData: OverallData) {
    // orderPreOverallData drives the label, the icon, the main sum text and the click-through to
    // applied campaigns.
    val overallSum = overallData.orderPreOverallData
    // The crossed-out pre-total is shown only when it is greater than the original sum. Both are
    // money texts, so they are compared by their amounts, not as text.
    val toShowSumPreOverall = overallData.orderSumPreOverall.moneyAmount() > overallData.orderSumOverallSum.sum.moneyAmount()

    if (toShowSumPreOverall) {
        requireView().findViewById<CrossedTextView>(R.id.check_sum_pre_overall_without_differ).makeVisible()
    } else {
        requireView().findViewById<CrossedTextView>(R.id.check_sum_pre_overall_without_differ).makeGone()
    }

    // The two WithImage labels show the info icon with their own drawable, the two Discount labels
    // use the with-sale caption, and plain Total shows the base caption with no icon.
    when (overallSum.label) {
      OrderSumLabel.Total -> {
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon).makeGone()
          requireView().findViewById<TextView>(R.id.check_overall_text).text =
            getString(R.string.cheque_overall)
      }
      OrderSumLabel.TotalWithImage -> {
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon).makeVisible()
          requireView().findViewById<TextView>(R.id.check_overall_text).text =
            getString(R.string.cheque_overall)
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon)
            .setImageResource(R.drawable.ic_applied_campaigns_info)
      }
      OrderSumLabel.TotalDiscount -> {
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon).makeGone()
          requireView().findViewById<TextView>(R.id.check_overall_text).text =
            getString(R.string.cheque_overall_with_sale)
      }
      OrderSumLabel.TotalDiscountWithImage -> {
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon).makeVisible()
          requireView().findViewById<TextView>(R.id.check_overall_text).text =
            getString(R.string.cheque_overall_with_sale)
          requireView().findViewById<ImageView>(R.id.check_sum_pre_overall_icon)
            .setImageResource(R.drawable.ic_applied_campaigns_discount_info)
      }
    }
      requireView().findViewById<CrossedTextView>(R.id.check_sum_pre_overall_without_differ).text =
      overallData.orderSumPreOverall
      requireView().findViewById<TextView>(R.id.check_overall_sum_text).text =
      overallSum.sum
    // The click listener captures this call's overallSum and is set again on every call, or
    // removed when there is no popup, so a tap never opens campaigns from an earlier render. The
    // text color also marks whether the block can be tapped.
    if (overallSum.popupInfo != null) {
        requireView().findViewById<TextView>(R.id.check_overall_text).setTextColor(
        ContextCompat.getColor(fragmentContext(), R.color.check_sum_pre_overall_text)
      )
        requireView().findViewById<TextView>(R.id.check_overall_sum_text).setTextColor(
        ContextCompat.getColor(fragmentContext(), R.color.check_sum_pre_overall_text)
      )
        requireView().findViewById<ConstraintLayout>(R.id.check_order_overall_advertising).setOnClickListener {
        localOrderPresenter.openAppliedCampaigns(
            overallSum.popupInfo!!,
            overallSum.label
        )
      }
    } else {
        requireView().findViewById<TextView>(R.id.check_overall_text).setTextColor(
        ContextCompat.getColor(fragmentContext(), R.color.black)
      )
        requireView().findViewById<TextView>(R.id.check_overall_sum_text).setTextColor(
        ContextCompat.getColor(fragmentContext(), R.color.black)
      )
        requireView().findViewById<ConstraintLayout>(R.id.check_order_overall_advertising)
          .setOnClickListener(null)
    }
      // This text is set here first and is overwritten below by checkSumOverall in the Available
      // bonuses branch, so the order of these two writes matters.
      requireView().findViewById<TextView>(R.id.check_order_sum_overall_text).text =
      overallData.orderSumOverallSum.sum
      requireView().findViewById<TextView>(R.id.check_order_ba_text).text =
      overallData.orderSumOverallSum.label
    // The transition records the current state of the views, so only the changes made after it in
    // this method (the bonus and earnable blocks) are animated. The bonuses list is excluded, and
    // nothing animates unless the fragment is resumed and the data asks for animation.
    if (isResumed && overallData.shouldShowAnimations) {
        TransitionManager.beginDelayedTransition(
        requireView().findViewById<UploadingViewGroup>(R.id.uploading_view_group),
        AutoTransition().apply {
          interpolator = FastOutSlowInInterpolator()
          excludeChildren(requireView().findViewById<RecyclerView>(R.id.check_bonuses_group_list), true)
        }
      )
    }

    // Empty hides the bonuses parent and zeroes the group's margins, a cast that only holds while
    // the group sits in a LinearLayout. Unavailable renders the reason and hides the minus-bonuses
    // sum. Available renders the selectable types and shows the minus-bonuses sum only when it is
    // non-null. Both of the last two set the earnable amount through getBonusToEarnAmount.
    when (val data = overallData.orderBonusesData) {
      OrderBonusesData.OrderBonusesEmpty -> {
          requireView().findViewById<BlurrableLayout>(R.id.check_bonuses_group_parent_layout).makeGone()
          (requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group)
            .layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
      }
      is OrderBonusesData.Unavailable -> {
          requireView().findViewById<CrossedTextView>(R.id.check_sum_overall_minus_bonuses).makeGone()
          requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group).makeVisible()
          requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group).render(
          BonusTypeState.createUnavailable(
              data.bonusesUnavailableReason
          )
        )
          requireView().findViewById<TextView>(R.id.checked_bonus_amount).text =
          getBonusToEarnAmount(
              overallData.earnableBonusesVisible,
              data.bonusesEarnedAmount
          )
      }
      is OrderBonusesData.Available -> {
          requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group).makeVisible()
          requireView().findViewById<CheckBonusesGroupView>(R.id.check_bonuses_group).render(
          BonusTypeState.createContent(
              data.availableBonusTypes,
              data.selectedBonusType,
              data.emptyVariantAllowed
          )
        )
          requireView().findViewById<TextView>(R.id.check_order_sum_overall_text).text =
          data.checkSumOverall

        requireView().findViewById<CrossedTextView>(R.id.check_sum_overall_minus_bonuses)
            .showIfNotNull(data.checkSumOverallMinusBonuses, {
            requireView().findViewById<CrossedTextView>(R.id.check_sum_overall_minus_bonuses).text = it
        })
          requireView().findViewById<TextView>(R.id.checked_bonus_amount).text =
          getBonusToEarnAmount(
              overallData.earnableBonusesVisible,
              data.bonusesEarnedAmount
          )
      }
    }

      // The earnable block is made visible first and then adjusted. Earnable bonuses win when both
      // flags are true; payment bonuses alone show the reason under blur; with neither flag the
      // block is unblurred and hidden again.
      requireView().findViewById<BlurrableLayout>(R.id.check_earnable_bonuses_parent).makeVisible()
    when {
      overallData.earnableBonusesVisible -> {
          requireView().findViewById<TextView>(R.id.check_earnable_bonuses_unavailable_reason).makeGone()
          requireView().findViewById<BlurrableLayout>(R.id.check_earnable_bonuses_parent).disableBlur()
      }
      overallData.paymentBonusesVisible -> {
          requireView().findViewById<TextView>(R.id.check_earnable_bonuses_unavailable_reason).makeVisible()
          requireView().findViewById<BlurrableLayout>(R.id.check_earnable_bonuses_parent).enableBlur()
      }
      else -> {
          requireView().findViewById<BlurrableLayout>(R.id.check_earnable_bonuses_parent).disableBlur()
          requireView().findViewById<BlurrableLayout>(R.id.check_earnable_bonuses_parent).makeGone()
      }
    }
      requireView().findViewById<View>(R.id.layout_check_spasibo_na)
      .setVisibleIf(overallData.spasiboNAVisible)
  }

  override fun showCompleteOrderInfo(showComplete: Boolean, orderPaymentState: OrderPaymentState) {
      requireView().findViewById<TextView>(R.id.check_order_state_label).apply {
      if (showComplete) {
        makeVisible()
      } else {
        makeGone()
      }
    }
      // The when covers all three OrderPaymentState values and is used as an argument, so a new
      // state will not compile until it gets a branch here.
      requireView().findViewById<TextView>(R.id.check_order_state_label).setText(
          when (orderPaymentState) {
        OrderPaymentState.NOT_PAID -> R.string.order_not_paid_title
        OrderPaymentState.PARTIALLY_PAID -> R.string.order_partially_paid_title
        OrderPaymentState.PAID -> R.string.order_complete_title
      }
    )
    // The three blocks become visible only when the order is complete.
    setBlocksVisible(showComplete)
  }

  /**
   * Available shows the tips views, attaches the position listener and removes the blur.
   * Unavailable shows the views with the restriction text from the state's string resource under
   * blur, and attaches no listener. Gone hides the whole tips layout.
   */
  override fun showTipsInfo(tipsData: TipsData) {
    when (val state = tipsData.tipsViewState) {
      TipsViewState.Available -> {
        setTipsViewsVisible(tipsData)
        handleTipsViewChanges(tipsData)
          requireView().findViewById<BlurrableLayout>(R.id.check_chevo_voise_blur_layout).disableBlur()
      }
      is TipsViewState.Unavailable -> {
        setTipsViewsVisible(tipsData)
          requireView().findViewById<TextView>(R.id.check_tips_restriction).text = getString(state.id)
          requireView().findViewById<BlurrableLayout>(R.id.check_chevo_voise_blur_layout).enableBlur()
      }
      TipsViewState.Gone -> {
          requireView().findViewById<View>(R.id.layout_check_tips).makeGone()
      }
    }
  }

  /**
   * The range alert clears focus from the custom field before opening (showTipsAlert), so closing
   * it brings the keyboard back there for another try.
   */
  override fun onCloseTipsRangeDialogClicked() {
    KeyboardUtils.showKeyboard(requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum))
  }

  /**
   * The payment confirmation and the payment-limit confirmation both continue through
   * processLinkCardEvents.
   */
  override fun onConfirmPaymentClicked() {
    localOrderPresenter.processLinkCardEvents()
  }

  override fun onConfirmPaymentLimitClicked() {
    localOrderPresenter.processLinkCardEvents()
  }

  /**
   * true shows the back arrow and false the close cross; in both cases the icon is made visible.
   */
  override fun showToolbarCloseButton(show: Boolean) {
      requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setImageResource(
        when (show) {
          true -> R.drawable.ic_back_black
          false -> R.drawable.ic_close_black
        }
    )
      requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).makeVisible()
  }

  /**
   * System back takes the same presenter path as the toolbar icon and the back-button touch in
   * onEditTextLoseFocus.
   */
  override fun onBackPressed() {
    localOrderPresenter.onExitClicked()
  }

  /**
   * Returns Unit without opening anything.
   */
  override fun switchToMarketingCampaignScreen(
      marketingCampaign: MarketingCampaign,
      organizationInfo: OrganizationInfo
  ) = Unit

  override fun switchToPaymentResultScreen(params: PaymentResultParams) {
    startActivity(Router.getPaymentResultIntent(fragmentContext(), params))
    // setResult must come before finish, or the host's caller would not receive RESULT_OK.
    hostActivity().setResult(Activity.RESULT_OK)
    hostActivity().finish()
  }

  override fun switchToEnterPromocodeScreen(
      placeInfo: PromocodeCampaignPlaceInfo,
      orderId: String,
      placeId: String
  ) {
    // placeId goes before orderId in getIntent's argument order, and the third argument is null.
    // The result comes back through onActivityResult to the presenter.
    startActivityForResult(
        EnterPromocodeActivity.getIntent(requireContext(), placeInfo, placeId, null, orderId),
        123
    )
  }

  override fun switchToBindCardScreen() {
    // The presenter is told to check the card profile before the bind-card screen starts. That
    // screen gets BIND_CARD_SOURCE_ORDER and the organization id from params.
    localOrderPresenter.checkPaymentCardProfile()
    startActivityForResult(
        BindCardActivity.createIntent(fragmentContext(), BIND_CARD_SOURCE_ORDER, params.organizationId),
        2
    )
  }

  override fun showConfirmPaymentDialog(orderSum: String) {
    throttleTouchEvent {
      // Like the error dialog, this is shown only if no dialog with the same tag is already open.
      when (isDialogShown(tag = ConfirmPaymentDialog.getTag())) {
        true -> {
        }
        false -> {
            showDialog(
              ConfirmPaymentDialog.newInstance(orderSum), ConfirmPaymentDialog.getTag(), true
          )
        }
      }
    }
  }

  override fun showPaymentLimitDialog(limitSum: String) {
    throttleTouchEvent {
      // The duplicate check and the show call use the same literal tag, so the two must stay
      // equal.
      when (isDialogShown(tag = "PaymentLimitDialog")) {
        true -> {
        }
        false -> {
            showDialog(PaymentLimitDialog.newInstance(limitSum), "PaymentLimitDialog", true)
        }
      }
    }
  }

  override fun openChangePaymentCardDialog(
      oldPaymentTypeData: PaymentTypeData,
      newPaymentTypeData: PaymentTypeData
  ) {
    // The lookup is by tag in childFragmentManager, where the dialog is also added, so only one
    // card-change dialog can be open at a time; its confirmation arrives at onCardChangeConfirmed.
    if (childFragmentManager.findFragmentByTag("CardChangeDialog") == null) {
      CardChangeDialog.newInstance(oldPaymentTypeData, newPaymentTypeData)
          .show(childFragmentManager, "CardChangeDialog")
    }
  }

  override fun openOrderAppliedCampaignsPopUp(params: OrderAppliedCampaignsParams) {
    startActivity(OrderAppliedCampaignsActivity.newIntent(requireContext(), params))
  }

  /**
   * The payment outcome returns through onActivityResult, which hands the request code to the
   * presenter.
   */
  override fun startGooglePayment(params: GPayPaymentParams) {
    startActivityForResult(
        GooglePayPaymentActivity.getIntent(requireContext(), params),
        1071
    )
  }

  /**
   * Builds the payment methods sheet from the host activity, which must be both an
   * AppCompatActivity and a SnackHost. A selected item goes to onPaymentTypeDataSelected, and the
   * sheet is registered with this fragment's mvpDelegate under TAG before it is shown in the
   * host's bottom sheet.
   */
  override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
    val snackHost = activity as BaseScreen
    val paymentMethodView = PaymentMethodsView(
        activity as AppCompatActivity,
        paymentMethodsData
    ) { selectedItem -> localOrderPresenter.onPaymentTypeDataSelected(selectedItem) }
    paymentMethodView.addDelegate(mvpDelegate, TAG)
    snackHost.showBottomSheetInternal(paymentMethodView)
  }

  override fun dismissPaymentMethodView() {
    dismissPaymentMethodViewInternal()
  }

  override fun showError(message: String) {
    val snackHost = activity as BaseScreen
    // Errors here go to a snack on the host rather than to a dialog, unlike showErrorDialog.
    snackHost.showErrorSnack2(requireActivity(), message)
  }

  override fun showConfirmExitDialog() {
    throttleTouchEvent {
      // Shown only if no QuitPaymentDialog is already open.
      if (isDialogShown(tag = "QuitPaymentDialog").not()) {
        showDialog(QuitPaymentDialog.newInstance(), "QuitPaymentDialog", true)
      }
    }
  }

  override fun switchToSplitOrderScreen(params: SplitOrderParams) {
    // The host is finished without setting a result, unlike switchToPaymentResultScreen.
    startActivity(SplitOrderActivity.createIntent(fragmentContext(), params))
    hostActivity().finish()
  }

  override fun showSplitOrderButton(isVisible: Boolean) {
    // Only hiding the button is animated; showing it changes visibility at once.
    if (!isVisible) {
      TransitionManager.beginDelayedTransition(
          requireView().findViewById<ScrollView>(R.id.check_scrollview)
      )
    }
      requireView().findViewById<MaterialButton>(R.id.layout_check_button_split_order).setVisibleIf(isVisible)
  }

  override fun showSplitHint() {
      requireView().findViewById<ConstraintLayout>(R.id.split_hint_container).makeVisible()
      // The container is made visible before the scale animation starts, so the animation has a
      // visible view to act on.
      animateScale(
      requireView().findViewById<ConstraintLayout>(R.id.split_hint_container),
      true,
      250
    )
  }

  override fun switchToValidateCodeScreen(params: ValidateCodeParams) {
    startActivityForResult(
        ValidateCodeActivity.getIntent(requireContext(), params),
        1049
    )
  }

  override fun showTipsAlert(tipsLimits: TipsLimits) {
    // Clearing focus first keeps the custom field from holding focus under the dialog.
    requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).clearFocus()
    showDialog(TipsRangeDialog.newInstance(tipsLimits), "TipsRangeDialog")
  }

  override fun onExitOrderClicked() {
    // This callback does not close the screen; it asks the presenter to load spasibo info.
    localOrderPresenter.loadSpasiboInfo()
  }

  override fun onSuccessTipsCheck() {
    // After a successful check the keyboard is hidden and the custom field loses focus, so a later
    // outside touch does not start another check through onEditTextLoseFocus.
    KeyboardUtils.hideKeyboard(hostActivity())
    requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum).clearFocus()
  }

  override fun onCardChangeConfirmed() {
    localOrderPresenter.onCardChangeConfirmed()
  }

  override fun linkCardClicked() {
    // The link-card sheet's primary button reuses the card-change confirmation action.
    localOrderPresenter.onCardChangeConfirmedAction()
  }

  override fun skipLinkCardClicked() {
    // Skipping the card link reloads the payment state with allowRequest = false.
    localOrderPresenter.reloadOrderPaymentAction(allowRequest = false)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_x_check, container, false)
  }

  /**
   * When earnable bonuses are visible, a null amount returns null through an early return inside
   * the when, and 150 becomes 150.formatMoney(defaultCurrency()). When they are hidden, 0 is
   * formatted whatever the amount is.
   */
  private fun getBonusToEarnAmount(earnableBonusesVisible: Boolean, amount: Int?): String? {
    val bonusOrderSum = when (earnableBonusesVisible) {
      true -> amount ?: return null
      false -> 0
    }

    return bonusOrderSum.formatMoney(
        defaultCurrency()
    )
  }

  private fun setTipsViewsVisible(tipsData: TipsData) {
    requireView().findViewById<View>(R.id.layout_check_tips).makeVisible()
    requireView().findViewById<TextView>(R.id.layout_check_tips_waiter_name).showIfNotNull(tipsData.tipsWaiterName, {
        requireView().findViewById<TextView>(R.id.layout_check_tips_waiter_name).text = it
    })
    // The picker's initial position is set on the next global layout pass, and the listener then
    // removes itself so it runs once per call. The custom field is shown only when that position
    // is 3.
    view?.let {
      it.viewTreeObserver.addOnGlobalLayoutListener(object :
          ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            requireView().findViewById<TipsPickerView>(R.id.check_tips_picker)
            .setInitPosition(tipsData.getRetryDelay())
          it.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      })
    }
      requireView().findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum)
      .setVisibleIf(tipsData.getRetryDelay() == 3)
    val tipsTexts = requireView().findViewById<TipsPickerView>(R.id.check_tips_picker).tipsTextViewsArray
    val labelsArray = localOrderPresenter.buildTipsLabels(
        tipsTexts.size,
        tipsData,
        getString(R.string.check_tips_enter_hint)
    )
    // Text views past the variant count are hidden, and the last one, the hand-entry slot, is
    // shown again. For example, 4 views and 2 variants: drop(2) hides views 2 and 3, then view 3
    // is re-shown. zip stops at the shorter list, so any view without a label keeps its old text.
    tipsTexts.drop(tipsData.tipsVariants.size).forEach { it.makeGone() }
    tipsTexts.last().makeVisible()
    val tipsTextsWithData = tipsTexts.zip(labelsArray)
    tipsTextsWithData.forEach { (view, amount) -> view.text = amount }
  }

  /**
   * The icon is cleared when none is given, so a card icon from an earlier render does not stay
   * next to a non-card title.
   */
  private fun updateOrderPaymentBlock(
    text: String,
    paymentTypeIconRes: Int? = null
  ) {
      requireView().findViewById<StateViewGroup>(R.id.check_order_payment_block).showContent()
      requireView().findViewById<TextView>(R.id.check_order_payment_text).text = text
    if (paymentTypeIconRes !== null) {
        requireView().findViewById<ImageView>(R.id.check_order_payment_icon)
        .setImageResource(paymentTypeIconRes)
    } else {
        requireView().findViewById<ImageView>(R.id.check_order_payment_icon)
        .setImageDrawable(null)
    }
  }

  private fun setBlocksVisible(visible: Boolean) {
    // The order details block, the success notification and the header card always share one
    // visibility.
    listOf<View>(
        requireView().findViewById(R.id.check_order_details_block),
        requireView().findViewById(R.id.success_payment_notification_container),
        requireView().findViewById(R.id.check_header_card)
    )
        .forEach { it.setVisibleIf(visible) }
  }

  /**
   * The binder calls this whenever Moxy needs a new CheckPresenter, so the lazy params must be
   * readable by then.
   */
  @ProvidePresenter
  fun provideCheckPresenter(): CheckPresenter {
    return CheckPresenter(params)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // Every result, whatever its request code, is passed to the presenter after super has handled
    // it.
    localOrderPresenter.onActivityResult(requestCode, resultCode, intent)
  }

  companion object {
    /**
     * Used as the log tag and as the key for the payment methods view's delegate.
     */
    const val TAG = "CheckFragment"

    private const val KEY_BUNDLE_PARAMS = "CheckFragment.params"

    /**
     * CheckParams must be Serializable to go into the bundle through putSerializable; the bundle
     * holds just this one entry.
     */
    fun newInstance(params: CheckParams): CheckFragment {
      val bundle = Bundle(1)
      bundle.putSerializable(KEY_BUNDLE_PARAMS, params)

      val fragment = CheckFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
