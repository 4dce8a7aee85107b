/*
 * Hosts the screen for an order that is being split among participants: it builds the views,
 * forwards user actions to SplitOrderPresenter and renders whatever the presenter pushes back
 * through the SplitOrderView methods. Data flows one way: the presenter calls showData, showStub,
 * showLoading or the dialog and navigation methods, and the activity only draws the result. A
 * bottom sheet panel overlays the participant list, and its slide offset drives the fading of the
 * toolbar, overlay and participant row. One flag, interactive, is shared by the sheet callbacks
 * and toggleSplitPaymentLoading so the sheet stays expanded while a payment is processing.
 */
package com.redmadrobot.plazius.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.checkout2.CheckParams
import app.splitorder2.CloseSplitOrderDialog as CloseOrderCheckDialog
import app.splitorder2.SplitOrderBlockDialog
import app.splitorder2.SplitOrderCanceledDialog as SplitOrderClosedDialog
import app.splitorder2.SplitOrderErrorDialog
import app.order.params.CloseSplitOrderDialogParams
import app.order.params.SplitOrderParams
import app.order.params.SubOrderParams
import app.organization.presenters.SplitOrderPresenter
import app.rx2.isDialogShown
import app.rx2.showDialog as showCancelableDialog
import app.rx2.showDialog
import app.rx2.showDialogFragment as showErrorDialogFragment
import app.rx2.visibleIf
import app.rx2.setWindowColor
import checkin5.AddEmailDialogParams
import checkin5.OrderUpdatingParams as OrderScreen
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.splitorder.SplitOrderUiData
import app.splitorder.adapter.SplitOrderInviteDelegate
import app.splitorder.adapter.SplitOrderItemDelegate
import app.splitorder.adapter.SplitOrderParticipantDelegate
import app.ui.decor.DividerDecoration
import app.viewstate.SplitOrderView
import app.checkin.email.AddEmailDialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferralBaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.activity.split_order.SubOrderWaitingActivity
import com.redmadrobot.evnovel.ui.activity.notifications.SplitOrderInfoActivity
import app.rx2.showErrorSnackbar
import app.rx2.showInfoSnack2
import com.redmadrobot.plazius.ui.adapter.NoAnimationItemAnimator

import kotlinx.android.synthetic.main.activity_split_order.*

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router

/**
 * Also acts as the listener for the close, canceled, block and add-email dialogs, so their
 * callbacks arrive here and are passed to the presenter.
 */
class SplitOrderActivity : ReferralBaseActivity(), SplitOrderView, CloseOrderCheckDialog.CloseSplitOrderDialogListener,
    SplitOrderClosedDialog.SplitOrderCanceledListener, AddEmailDialog.AddEmailDialogPresenterListener,
    SplitOrderBlockDialog.SplitOrderBlockDialogListener {

    companion object Launcher {

        /**
         * The same key is written by createIntent and read by the lazy params property, so both
         * sides must keep using this constant.
         */
        private const val PARAMS_KEY = "SplitOrderActivity.params"

        /**
         * Callers must start this screen through this intent, because the activity reads its
         * SplitOrderParams only from this extra.
         */
        fun createIntent(context: Context, params: SplitOrderParams) =
            Intent(context, SplitOrderActivity::class.java).apply {
                putExtra(PARAMS_KEY, params)
            }

    }

    /**
     * Filled in by the presenter framework using the instance returned from createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: SplitOrderPresenter

    //Workaround: пока идёт обработка, шторку нельзя свернуть
    private var interactive = true

    /**
     * Read on first use, in createPresenter or showProcessDialog. It fails with an exception if
     * the intent has no extras or the extra is not a SplitOrderParams.
     */
    private val params by lazy {
        intent.extras!!.get(PARAMS_KEY) as SplitOrderParams
    }

    /**
     * Hands the launch params to the presenter, so the presenter is built with the order this
     * screen was opened for.
     */
    @ProvidePresenter
    fun createPresenter(): SplitOrderPresenter {
        return SplitOrderPresenter(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated first, because every synthetic view reference used by the
        // setup calls below resolves against it.
        setContentView(R.layout.activity_split_order)
        initToolbar()
        setupBottomPanel()
        setupRecyclers()


        setWindowColor { Color.WHITE }

        // The stub's button asks the presenter to load the order again after an error.
        split_order_stub_button.setOnClickListener {
            presenter.reloadSplitOrder()
        }
    }

    /**
     * Created empty with the activity; its delegates are registered once in setupRecyclers, and
     * its contents change only through showData.
     */
    private val participantsAdapter: DelegationAdapter<DisplayableItem> =
        DelegationAdapter<DisplayableItem>()

    private val ordersAdapter: DelegationAdapter<DisplayableItem> =
        DelegationAdapter<DisplayableItem>()

    private fun initToolbar() {
        // The back icon goes through the overridden onBackPressed, so the presenter decides
        // whether to leave.
        view_toolbar_left_icon.setOnClickListener {
            onBackPressed()
        }
        view_toolbar_right_icon.setOnClickListener {
            presenter.onRetryClicked()
        }
    }

    /**
     * The counter badge is turned on only when the count changes to a positive value and turned
     * off at zero. For example, with the counter at 2, a count of 3 shows it, 2 leaves it as it
     * is, and 0 hides it.
     */
    private fun bindAvatar(info: SplitOrderAvatarInfo, count: Int) {
        short_avatar_view.setAvatar(info.backgroundColorInt, info.avatarUrl)
        if (short_avatar_view.counter != count && count > 0) {
            short_avatar_view.showCounter = true
        } else if (count == 0) {
            short_avatar_view.showCounter = false
        }
        short_avatar_view.counter = count
    }

    private fun setupRecyclers() {
        split_order_participants_list.apply {
            itemAnimator = NoAnimationItemAnimator()
            // Participants scroll horizontally in one row; item animations are turned off for this
            // list.
            layoutManager = LinearLayoutManager(this@SplitOrderActivity, RecyclerView.HORIZONTAL, false)
            adapter = participantsAdapter.apply {
                delegatesManager.addDelegate(SplitOrderParticipantDelegate())
                // The invite item gets the presenter's click handler and its stateRelay, so it can
                // follow presenter state without going through showData.
                delegatesManager.addDelegate(
                    SplitOrderInviteDelegate(
                        presenter::onInviteFriendClicked,
                        presenter.stateRelay
                    )
                )
            }
        }
        rv_items.apply {
            layoutManager = LinearLayoutManager(this@SplitOrderActivity)
            addItemDecoration(DividerDecoration(this@SplitOrderActivity))
            adapter = ordersAdapter.apply {
                // Order rows report clicks to the presenter and format prices with its getAsMoney
                // function.
                delegatesManager.addDelegate(
                    SplitOrderItemDelegate(
                        presenter::onOrderItemClicked,
                        presenter::getAsMoney
                    )
                )
            }
        }
    }

    private fun setupBottomPanel() {
        // Waits for the first layout with a non-zero size, then removes itself so the height is
        // set only once. Example: a 1800 px coordinator with a 300 px header gives a 1500 px
        // panel.
        split_order_bottom_panel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (split_order_bottom_panel.measuredWidth > 0 && split_order_bottom_panel.measuredHeight > 0) {
                    split_order_bottom_panel.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    // Панель занимает всю высоту экрана без верхней части
                    split_order_bottom_panel.layoutParams.height =
                        split_order_coordinator_layout.measuredHeight - split_order_header.height
                }
            }
        })

        val b = BottomSheetBehavior.from(split_order_bottom_panel)
        b.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A frozen sheet maps to 0, and a NaN offset is treated as fully expanded (1).
                val newAlpha = if (!interactive) 0F else if (slideOffset.isNaN()) 1F else slideOffset

                if (interactive) {
                    // The overlay goes from 0 at offset 0.095 to 1 at offset 0.19; the participant
                    // row fades out between offset 0 and 0.1.
                    iv_overlay.alpha = (newAlpha - 0.095F) / 0.095F
                    ll_participants_layout.alpha = (0.1F - newAlpha) / 0.1F
                    split_order_toolbar_overlay_imageview.alpha = newAlpha
                    // The collapse icon appears only near the top, going from 0 at offset 0.9 to 1
                    // at full expansion.
                    split_order_panel_expanded_collapse_icon.alpha = (newAlpha - 0.9F) / 0.1F

                    // Toolbar controls fade inversely to the sheet, so at offset 0.25 they are at
                    // 0.75.
                    view_toolbar_left_icon.alpha = 1 - newAlpha
                    view_toolbar_right_icon.alpha = 1 - newAlpha
                    split_order_toolbar_title_text_view.alpha = 1 - newAlpha
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // While processing, any drag snaps the sheet back to expanded, so the panel cannot
                // be collapsed during payment.
                if (newState == STATE_DRAGGING && !interactive) {
                    b.state = STATE_EXPANDED
                }

                // The collapse icon is shown in every state except collapsed, and never while
                // processing.
                split_order_panel_expanded_collapse_icon.visibleIf = newState != STATE_COLLAPSED && interactive
            }
        })

        split_order_panel_expanded_collapse_icon.setOnClickListener { b.state = STATE_COLLAPSED }

        // Tapping the folded panel expands it; the remaining panel events are sent straight to the
        // presenter.
        split_order_bottom_panel.setOnClickListener { b.state = STATE_EXPANDED }
        split_order_bottom_panel.splitOffCallback = presenter::onPayForSubOrderClicked
        split_order_bottom_panel.foldedPanelClickListener = presenter::onSplitOrderBottomPanelFoldedClicked
        split_order_bottom_panel.bottomPanelExpandedListener = presenter::onSplitOrderBottomPanelExpanded
    }

    override fun showData(splitData: SplitOrderUiData) {
        stub_view.showContent()
        // Each diff is applied only when it carries a result; with no result the adapter keeps its
        // old items, but visibility still follows the new data.
        splitData.participantListItemDiffResult.result?.let { result ->
            participantsAdapter.set(splitData.participantListItemDiffResult.data, result)
        }
        split_order_participants_list.visibleIf = splitData.participantListItemDiffResult.data.isNotEmpty()
        splitData.ordersDiffResult.result?.let { result ->
            ordersAdapter.set(splitData.ordersDiffResult.data, result)
        }

        bindAvatar(splitData.currentUser, splitData.currentUserItemsCount)
        split_order_bottom_panel.setSplitData(splitData)
    }

    override fun switchToPaymentScreen(params: CheckParams) {
        // Each navigation method that calls finish closes this screen, so back from the next
        // screen does not return here.
        startActivity(CheckActivity.newIntent(this, params))
        finish()
    }

    override fun showInfoScreen() {
        startActivity(SplitOrderInfoActivity.createIntent(this))
    }

    /**
     * Shown as cancelable; whether the user completes or skips the email, the listener methods
     * below continue the payment in the same way.
     */
    override fun showEmailDialog(orderId: String, orgId: String, orgName: String) {
        showCancelableDialog(
            AddEmailDialog.newInstance(AddEmailDialogParams.SplitOrder(orderId, orgId, orgName)),
            "AddEmailDialog",
            true
        )
    }

    override fun onEmailValidationCompleted() {
        presenter.payForSubOrder2()
    }

    override fun onEmailValidationSkipped() {
        presenter.payForSubOrder2()
    }

    override fun onCloseConfirmed() {
        presenter.onExitSplitClicked2()
    }

    override fun onUserReturnedFromSharing() {
        presenter.onCancelClicked()
    }

    /**
     * Calls the superclass directly because the overridden onBackPressed only forwards to the
     * presenter; this is how the presenter actually closes the screen.
     */
    override fun close() {
        super.onBackPressed()
    }

    /**
     * Both the canceled and block dialogs end with the presenter's closeScreen.
     */
    override fun onSplitOrderCanceled() {
        presenter.closeScreen()
    }

    override fun onBlockDismissed() {
        presenter.closeScreen()
    }

    override fun switchToOrderingScreen(params: OrderScreen) {
        startActivity(Router.getOrderUpdatingScreenIntent(this, params))
        finish()
    }

    override fun showSubOrderWaiting(params: SubOrderParams) {
        startActivity(SubOrderWaitingActivity.createIntent(this, params))
        finish()
    }

    /**
     * The error snackbar is placed in the stub's own container, so it appears over the stub.
     */
    override fun showStubErrorSnack(message: String) {
        showErrorSnackbar(message, R.id.split_order_stub_snack_container)
    }

    override fun showSplitInviteError(errorMessage: String) {
        showInfoSnack2(this, errorMessage)
    }

    override fun showErrorDialog(message: String) {
        showErrorDialogFragment(
            SplitOrderErrorDialog.newInstance(message),
            "SplitOrderErrorDialog"
        )
    }

    override fun showStub() {
        split_order_bottom_panel.hidePanel()
        stub_view.showStub()
    }

    override fun showLoading() {
        // Collapses the sheet before hiding it, so it does not come back expanded over the loading
        // stub.
        BottomSheetBehavior.from(split_order_bottom_panel).state = STATE_COLLAPSED
        split_order_bottom_panel.hidePanel()
        stub_view.showLoading()
    }

    /**
     * Hides the toolbar and collapse controls while processing and updates the interactive flag
     * that the sheet callbacks check.
     */
    override fun toggleSplitPaymentLoading(processing: Boolean) {
        if (processing) {
            split_loading_button.showProgress()
        } else {
            split_loading_button.showButton()
        }
        this.view_toolbar_right_icon.visibleIf = !processing
        this.view_toolbar_left_icon.visibleIf = !processing
        this.split_order_panel_expanded_collapse_icon.visibleIf = !processing
        interactive = !processing
    }

    override fun showProcessDialog(dialogType: SplitOrderProcessDialogType) {

        // Each case gives a tag and a factory lambda rather than a dialog, so the dialog is
        // created only if one with that tag is not already shown.
        val (tag, dialogFactory) = when (dialogType) {
            is SplitOrderProcessDialogType.Close -> {
                val dialogParams = CloseSplitOrderDialogParams(
                    params.organizationCheckInInfo.id,
                    params.organizationCheckInInfo.name,
                    params.orderId
                )
                "CloseOrderCheckDialog" to {
                    CloseOrderCheckDialog.newInstance(dialogParams)
                }
            }
            is SplitOrderProcessDialogType.Canceled -> {
                "SplitOrderClosedDialog" to { SplitOrderClosedDialog.createInstance() }
            }
            is SplitOrderProcessDialogType.Block -> {
                "SplitOrderBlockDialog" to {
                    SplitOrderBlockDialog.newInstance(
                        dialogType.message
                    )
                }
            }
        }
        // A dialog with the same tag that is already shown blocks a second copy, so repeated
        // presenter calls do not stack dialogs.
        if (isDialogShown(tag)) return
        showDialog(dialogFactory(), tag)
    }

    /**
     * Sharing callbacks from the listener interfaces need no action on this screen.
     */
    override fun onChoseAppToShare(applicationName: String) {
        //No-op
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        //No-op
    }

    /**
     * Every back press, including the toolbar back icon, is handed to the presenter, which may
     * call close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
