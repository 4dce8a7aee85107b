/*
 * Contract the order payment presenter drives: it pushes state objects for each block of the
 * receipt, toggles loading, reports errors in three forms, opens dialogs and requests navigation
 * to other screens.
 */
package app.orderpayment.view

import app.checkout.CheckContext
import app.checkout2.GPayPaymentParams
import app.checkout2.OrderAppliedCampaignsParams
import app.checkout2.OverallData
import app.checkout2.PaymentInfo
import app.checkout2.TipsData
import app.checkout2.ValidateCodeParams
import app.order.params.SplitOrderParams
import app.payment.PaymentResultParams
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.app.TipsLimits
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo

/**
 * Экран чека: блоки заказа, суммы, чаевые, способ оплаты и переходы оплаты.
 * Команды и их стратегии описаны в [OrderPaymentViewState].
 */
interface OrderPaymentView : MvpView {
    fun close(usePreSuccessActivityResult: Boolean)
    fun dismissPaymentMethodView()
    fun showLoading()
    fun hideLoading()
    fun onSuccessTipsCheck()
    /**
     * Receives both the current and the new payment type, so the dialog has both options at hand.
     */
    fun openChangePaymentCardDialog(oldPaymentTypeData: PaymentTypeData, newPaymentTypeData: PaymentTypeData)
    fun openOrderAppliedCampaignsPopUp(params: OrderAppliedCampaignsParams)
    fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData)
    /**
     * Takes a flag together with the whole OrderPaymentState, not separate fields, for the
     * completed-order view.
     */
    fun showCompleteOrderInfo(completeAction: Boolean, checkCompleteScreenState: OrderPaymentState)
    fun showConfirmExitDialog()
    /**
     * The order sum, like the limit in showPaymentLimitDialog, arrives as a String rather than a
     * number.
     */
    fun showConfirmPaymentDialog(orderSum: String)
    /**
     * showError, showErrorDialog and showErrorWithRetry all take only message text; none gets a
     * callback, so showErrorWithRetry carries no retry action in its arguments.
     */
    fun showError(message: String)
    fun showErrorDialog(errorMessage: String)
    fun showErrorWithRetry(errorMessage: String)
    /**
     * Campaign items and the promocode button state arrive in one call, so both can be updated
     * together.
     */
    fun showMyPromocodes(campaigns: List<FeedCampaignAdapterItem>, promocodeButtonState: PromocodeButtonState)
    fun showOrderInfo(orderItems: OrderItemsState)
    fun showOrderOptionalButtonInfo(buttonState: OrderOptionalButtonState)
    fun showOrganizationInfo(organizationInfo: OrganizationState)
    fun showOverallInfo(overallData: OverallData)
    fun showPayButtonInfo(buttonState: OrderButtonState)
    fun showPaymentInfo(paymentInfo: PaymentInfo)
    fun showPaymentLimitDialog(limitSum: String)
    fun showPromocodeButtonInfo(promocodeButtonState: PromocodeButtonState)
    fun showSplitHint()
    fun showSplitOrderButton(isShowSplitButton: Boolean)
    fun showTipsAlert(tipsLimits: TipsLimits)
    fun showTipsInfo(tipsData: TipsData)
    fun showToolbarCloseButton(isCanGoBack: Boolean)
    /**
     * All data for the Google Pay flow comes in one GPayPaymentParams object.
     */
    fun startGooglePayment(params: GPayPaymentParams)
    fun switchToBindCardScreen()
    /**
     * Order and organization ids are plain Strings, passed alongside the campaign place info.
     */
    fun switchToEnterPromocodeScreen(campaignPlaceInfo: PromocodeCampaignPlaceInfo, orderId: String, orgId: String)
    /**
     * Gets the organization id and name plus the CheckContext of the selected payment, while
     * switchToLinkCardScreen gets only the isMobilePaymentOnly flag.
     */
    fun switchToLinkCardHintScreen(
        isMobilePaymentOnly: Boolean,
        organizationId: String,
        organizationName: String,
        selectedPaymentData: CheckContext
    )
    fun switchToLinkCardScreen(isMobilePaymentOnly: Boolean)
    fun switchToMarketingCampaignScreen(campaign: MarketingCampaign, organization: OrganizationInfo)
    fun switchToPaymentResultScreen(params: PaymentResultParams)
    fun switchToSpasiboHintScreen()
    fun switchToSplitOrderScreen(splitOrderParams: SplitOrderParams)
    fun switchToValidateCodeScreen(params: ValidateCodeParams)
}
