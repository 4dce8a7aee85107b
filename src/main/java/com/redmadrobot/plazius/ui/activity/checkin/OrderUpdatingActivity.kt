/*
 * Shows an order as a list of items with buttons to go on with the order or to split it, and turns
 * every user action into a presenter call. The launch parameters are read from the intent extra
 * written by createIntent, and the presenter is built from them. The presenter drives the screen
 * through the OrderView methods here. The dialogs opened here report their buttons back through
 * the listener interfaces, which forward to the presenter. Going to the check or split screen
 * finishes this activity.
 */
package com.redmadrobot.plazius.ui.activity.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.CheckParams
import app.ui.clicks.throttleFirstClicks as singleClick
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffUtilsCallback
import order.adapter.BorderAdapterDelegate
import order.adapter.OrderFooterDelegate
import order.adapter.OrderItemDelegate
import app.checkin.email.AddEmailDialog
import app.checkin.email.ConfirmPaymentDialog
import app.checkin.email.QuitOrderDialog
import checkin5.AddEmailDialogParams
import checkin5.OrderUpdatingParams
import app.error.ErrorDialog
import app.rx2.addTo
import app.rx2.dpToPxFloat
import app.rx2.hideIfTouchedOutside as hideOnOutsideTouch
import app.rx2.isDialogShown
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.showDialog
import app.rx2.animateVisibility as showWithAnimation
import app.rx2.subscribeObservable
import app.rx2.showErrorSnackbar
import kotlinx.android.synthetic.main.activity_order_updating.*
import app.checkin4.OrderUpdatingState
import app.checkin2.OrderUpdatingPresenter
import ru.platius.mobile.R
import app.order.params.SplitOrderParams
import app.checkout3.OrderView

/**
 * Implementing the four dialog listener interfaces lets the dialogs shown by this activity report
 * their clicks to it, and each callback passes straight on to the presenter.
 */
class OrderUpdatingActivity : BaseActivity(), OrderView, QuitOrderDialog.QuitOrderDialogListener,
        ConfirmPaymentDialog.ConfirmPaymentListener, ErrorDialog.OnErrorAcceptListener,
        AddEmailDialog.AddEmailDialogPresenterListener {

    @InjectPresenter
    internal lateinit var presenter: OrderUpdatingPresenter

    /**
     * The key must match the one used in createIntent; `!!` throws if the activity was started
     * without extras, and the cast fails if the extra has another type.
     */
    private val params: OrderUpdatingParams by lazy {
        intent.extras!!.get("OrderUpdatingActivity.key_bundle_params") as OrderUpdatingParams
    }

    /**
     * The item and footer delegates get bound references to the presenter, so the first access (in
     * initView) must come after the presenter is set, or the lateinit property throws.
     */
    private val adapter: DelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                    OrderItemDelegate(presenter::getAsMoneyByCode),
                    OrderFooterDelegate(presenter::getAsMoney),
                    BorderAdapterDelegate()
            )
        }
    }

    /**
     * Building the presenter reads the params, so it also depends on the intent extra being
     * present.
     */
    @ProvidePresenter
    fun providePresenter(): OrderUpdatingPresenter = OrderUpdatingPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_order_updating)

        initToolbar()
        initView()
    }

    private fun initToolbar() {
        tvHeader.setText(R.string.my_order_router_toolbar_title)
        // The back icon appears only when organizationCheckInInfo is set, which is one of the two
        // cases in which onBackPressed reacts at all.
        if (params.organizationCheckInInfo != null) {
            view_toolbar_left_icon.makeVisible()
            view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        } else {
            view_toolbar_left_icon.makeGone()
        }
    }

    private fun initView() {
        ivSplitHintClose.setOnClickListener { split_hint_container.makeGone() }

        // The refresh spinner is not stopped here; it changes only through toggleSwipeRefresh.
        srlMain.setOnRefreshListener { presenter.refreshOrder2() }

        order_content_items_list.adapter = adapter
        order_content_items_list.layoutManager = LinearLayoutManager(this)
        order_content_items_list.addOnScrollListener(createScrollListener())

        // Throttled clicks keep rapid repeated taps from starting several updates; adding the
        // subscriptions to uiDisposables ties their lifetime to that container.
        order_content_order_button_create.singleClick().subscribeObservable { presenter.startUserInfoUpdate() }
                .addTo(uiDisposables)
        // Hidden until showOrder decides from shouldShowSplitButton.
        order_content_order_button_split_order.makeGone()
        order_content_order_button_split_order.singleClick().subscribeObservable { presenter.splitOrder() }
                .addTo(uiDisposables)
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Raise the header once the list is scrolled away from its top
                    val newElevation = if (recyclerView.canScrollVertically(-1)) {
                        dpToPxFloat(2)
                    } else {
                        0f
                    }

                    // Skips the write when the value is unchanged, since onScrolled fires on every
                    // scroll step.
                    if (clSwipeRefreshLayout.elevation != newElevation) {
                        clSwipeRefreshLayout.elevation = newElevation
                    }
                }
            }

    override fun close() {
        finish()
    }

    /**
     * showOrder later shows the list and the create button again; the split button comes back only
     * if the state asks for it.
     */
    override fun showOrderItemsWaitingState() {
        order_content_items_list.makeGone()
        order_content_order_button_split_order.makeGone()
        order_content_order_button_create.makeGone()
    }

    /**
     * Other launches ignore back entirely, and super is never called, so the screen closes only
     * when the presenter calls close() or a navigation method.
     */
    override fun onBackPressed() {
        if (params.isFromSplash || params.organizationCheckInInfo != null) {
            presenter.onBackPressed()
        }
    }

    override fun showSplitHint() {
        split_hint_container.makeVisible()
        split_hint_container.showWithAnimation(true, 250L)
    }

    override fun showConfirmPaymentDialog() {
        throttleTouchEvent {
            showDialog(ConfirmPaymentDialog.create(), "ConfirmSwitchToPaymentDialog", true)
        }
    }

    override fun onConfirmPaymentClicked() {
        presenter.confirmPayment()
    }

    override fun showEmailDialog(orderId: String, orgId: String, orgName: String) {
        showDialog(AddEmailDialog.newInstance(AddEmailDialogParams.RegularOrder(orderId, orgId, orgName)),
                "AddEmailDialog", true)
    }

    override fun onEmailValidationCompleted() {
        presenter.confirmPayment()
    }

    /**
     * A skipped email goes to onConfirmPaymentClicked, while a completed validation goes straight
     * to confirmPayment.
     */
    override fun onEmailValidationSkipped() {
        presenter.onConfirmPaymentClicked()
    }

    override fun showExitDialog() {
        throttleTouchEvent {
            // The tag check stops a second QuitOrderDialog from stacking on one already showing.
            if (!isDialogShown("QuitOrderDialog")) {
                showDialog(QuitOrderDialog.create(), "QuitOrderDialog", true)
            }
        }
    }

    /**
     * Confirming exit submits the check-in, and cancelling the exit dialog calls cancelOrder.
     */
    override fun onExitOrderClicked() {
        presenter.submitCheckIn()
    }

    override fun onCancelExitOrderClicked() {
        presenter.cancelOrder()
    }

    /**
     * Finishing after the start keeps this screen off the back stack.
     */
    override fun showCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        finish()
    }

    override fun switchToSplitOrder(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, splitOrderParams))
        finish()
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackbar(message, R.id.order_content)
    }

    override fun showErrorDialog(message: String) {
        showDialog(
                ErrorDialog.newInstance(
                        getString(R.string.check_in_dialog_error_title),
                        message,
                        getString(R.string.check_in_dialog_error_ok)),
                ErrorDialog.tag,
                true
        )
    }

    /**
     * Accepting the error dialog takes the same path as confirming exit.
     */
    override fun onErrorClick() {
        presenter.submitCheckIn()
    }

    override fun showErrorAndExit(message: String) {
        // The snackbar is requested before finishing, anchored to the order_content view.
        showErrorSnack(message)
        close()
    }

    override fun toggleSwipeRefresh(isEnabled: Boolean) {
        srlMain.isRefreshing = isEnabled
    }

    override fun showLoading() {
        clUploading.showLoading()
    }

    override fun showContent() {
        clUploading.showIdle()
        order_content.makeVisible()
    }

    override fun showOrder(orderState: OrderUpdatingState) {
        order_content_items_list.makeVisible()
        order_content_order_button_create.makeVisible()

        order_content_order_button_split_order.setVisibleIf(orderState.shouldShowSplitButton)

        // The diff callback is built for each old/new list pair so the adapter can work out item
        // changes.
        adapter.set(orderState.items) { old, new -> AdapterItemDiffUtilsCallback(old, new) }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the hint closes once per gesture. The event always
        // reaches super, so the touch still reaches its target.
        if (event.action == MotionEvent.ACTION_DOWN) {
            split_hint_container.hideOnOutsideTouch(event)
        }

        return super.dispatchTouchEvent(event)
    }

    companion object {

        /**
         * The counterpart of the lazy params read above: it stores the params under the same key.
         */
        fun createIntent(
            context: Context,
            params: OrderUpdatingParams
        ): Intent = Intent(context, OrderUpdatingActivity::class.java).apply {
            putExtra("OrderUpdatingActivity.key_bundle_params", params)
        }
    }
}
