/*
 * Screen for an order being updated: it reads OrderUpdatingParams from the launching intent, gives
 * them to the presenter, and then only reacts to OrderView calls from that presenter. Those calls
 * switch between loading and content states, fill the item list through a delegation adapter, show
 * dialogs, or leave for the check or split-order screen. Dialog listener callbacks and throttled
 * button clicks send the user's choices back to the presenter. The split hint is shown and hidden
 * with delayed transitions on order_content, and the split button's elevation changes with it.
 */
package ru.evnovel.guestapp.ui.activity.order

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import checkin5.AddEmailDialogParams
import checkin5.OrderUpdatingParams
import app.checkout2.CheckParams
import app.ui.clicks.runDelayed
import app.ui.clicks.throttleFirstClicks as singleClick
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffUtilsCallback
import order.adapter.BorderAdapterDelegate
import order.adapter.OrderFooterDelegate
import order.adapter.OrderHeaderDelegate
import order.adapter.OrderItemDelegate
import app.checkin.email.AddEmailDialog
import app.checkin.email.ConfirmPaymentDialog
import app.checkin.email.QuitOrderDialog
import app.error.ErrorDialog
import app.rx2.DimenUtils
import app.rx2.TransitionCallbacks as EmptyTransitionListener
import app.rx2.LogoImageTarget
import app.rx2.addTo
import app.rx2.isDialogShown
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.showDialog
import app.rx2.subscribeObservable
import app.rx2.showErrorSnackbar
import kotlinx.android.synthetic.main.activity_x_order_updating.*
import app.checkin4.OrderUpdatingState
import app.checkout3.OrderView
import app.checkin2.OrderUpdatingPresenter
import ru.platius.mobile.R
import app.order.params.SplitOrderParams

class OrderUpdatingActivity :
    BaseActivity(),
    OrderView,
    ConfirmPaymentDialog.ConfirmPaymentListener,
    QuitOrderDialog.QuitOrderDialogListener,
    AddEmailDialog.AddEmailDialogPresenterListener,
    ErrorDialog.OnErrorAcceptListener {

    companion object {
        private const val TAG = "OrderUpdatingActivity"

        /**
         * Puts the params under KEY_BUNDLE_PARAMS, the key the lazy params getter reads; an intent
         * built without this extra fails the first time params is read.
         */
        fun getIntent(context: Context, params: OrderUpdatingParams): Intent {
            return Intent(context, OrderUpdatingActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PARAMS, params)
            }
        }

        private const val KEY_BUNDLE_PARAMS = "OrderUpdatingActivity.params"

        private const val SHOW_DURATION = 300L
        private const val HIDE_DURATION = 300L

        /**
         * A negative direction makes canScrollVertically ask whether the list can still scroll up,
         * meaning it is not at its top.
         */
        private const val SCROLL_DIRECTION_UP = -1

        const val REQUEST_WRITE_MSG_TO_WAITER = 17
    }

    @InjectPresenter
    internal lateinit var presenter: OrderUpdatingPresenter

    /**
     * The presenter is built from params, so params are read from the intent as soon as the
     * presenter is created.
     */
    @ProvidePresenter
    fun provideCheckInPresenter(): OrderUpdatingPresenter {
        return OrderUpdatingPresenter(params)
    }

    /**
     * Read on first access, not at construction: the !! throws if the intent has no extras, and
     * the cast throws if the value is not OrderUpdatingParams.
     */
    private val params: OrderUpdatingParams by lazy { intent.extras!![KEY_BUNDLE_PARAMS] as OrderUpdatingParams }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called, so the system back press never finishes this screen
        // on its own; it is passed to the presenter only when launched from splash or with
        // organization check-in info, and is otherwise ignored.
        if (params.isFromSplash || params.organizationCheckInInfo != null) presenter.onBackPressed()
    }

    override fun onCancelExitOrderClicked() {
        presenter.cancelOrder()
    }

    override fun onConfirmPaymentClicked() {
        presenter.confirmPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_order_updating)
        initToolbar()
        initView()
    }

    /**
     * A completed email check confirms payment directly, while a skip goes back through the
     * presenter's confirm-click path.
     */
    override fun onEmailValidationCompleted() {
        presenter.confirmPayment()
    }

    override fun onEmailValidationSkipped() {
        presenter.onConfirmPaymentClicked()
    }

    /**
     * Accepting the error dialog submits the check-in again.
     */
    override fun onErrorClick() {
        presenter.submitCheckIn()
    }

    override fun onExitOrderClicked() {
        presenter.confirmCheckIn()
    }

    /**
     * Lazy because the delegates bind presenter money formatters; the adapter is first built in
     * initView, after super.onCreate has run.
     */
    private val adapter: DelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                OrderItemDelegate(presenter::getAsMoneyByCode),
                OrderFooterDelegate(presenter::getAsMoney),
                BorderAdapterDelegate(),
                OrderHeaderDelegate()
            )
        }
    }

    override fun showCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        // Finishing after the new screen starts keeps this screen out of the back stack;
        // switchToSplitOrder does the same.
        finish()
    }

    override fun showConfirmPaymentDialog() {
        runDelayed {
            showDialog(ConfirmPaymentDialog.create(), "ConfirmSwitchToPaymentDialog", true)
        }
    }

    override fun showContent() {
        order_content_uploading.showIdle()
        order_content.makeVisible()
    }

    override fun showEmailDialog(orderId: String, orgId: String, orgName: String) {
        showDialog(
            AddEmailDialog.newInstance(AddEmailDialogParams.RegularOrder(orderId, orgId, orgName)),
            "AddEmailDialog",
            true
        )
    }

    override fun showErrorAndExit(message: String) {
        showErrorSnack(message)
        close()
    }

    override fun showErrorDialog(message: String) {
        val dialog = ErrorDialog.newInstance(
            title = getString(R.string.check_in_dialog_error_title),
            text = message,
            confirmText = getString(R.string.check_in_dialog_error_ok)
        )
        showDialog(dialog, ErrorDialog.tag, true)
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackbar(this, message)
    }

    override fun showExitDialog() {
        runDelayed {
            // The check runs inside the delayed block, when the dialog is about to show, so
            // repeated exit requests do not stack QuitOrderDialog instances.
            if (isDialogShown("QuitOrderDialog")) return@runDelayed
            showDialog(QuitOrderDialog.create(), "QuitOrderDialog", true)
        }
    }

    override fun showLoading() {
        order_content_uploading.showLoading()
    }

    /**
     * Undoes showOrderItemsWaitingState; the split button appears only when the state asks for it,
     * and the diff callback lets the adapter update only changed rows.
     */
    override fun showOrder(orderState: OrderUpdatingState) {
        order_content_items_list.makeVisible()
        order_content_order_button_create.makeVisible()
        order_content_order_button_split_order.setVisibleIf(orderState.shouldShowSplitButton)
        adapter.set(orderState.items) { old, new -> AdapterItemDiffUtilsCallback(old, new) }
    }

    override fun showOrderItemsWaitingState() {
        order_content_items_list.makeGone()
        order_content_order_button_split_order.makeGone()
        order_content_order_button_create.makeGone()
    }

    private fun initToolbar() {
        // The back icon and the logo appear under the same condition that lets onBackPressed reach
        // the presenter.
        if (params.organizationCheckInInfo != null) {
            x_view_toolbar_left_icon.makeVisible()
            x_view_toolbar_left_icon.setOnClickListener { onBackPressed() }
            showOrganizationIcon(params.organizationCheckInInfo.logoImageUrl)
        } else {
            x_view_toolbar_left_icon.makeGone()
        }
    }

    private fun initView() {
        split_hint_close.setOnClickListener { hideSplitHint() }
        split_hint_screen_background.setOnClickListener { hideSplitHint() }

        order_content_swipe_refresh.setOnRefreshListener {
            presenter.refreshOrder2()
        }
        order_content_items_list.adapter = adapter
        order_content_items_list.layoutManager = LinearLayoutManager(this)
        order_content_items_list.addOnScrollListener(showDividerListener())

        // Clicks are throttled so quick repeated taps start one update; the subscription is added
        // to uiDisposables.
        order_content_order_button_create.singleClick()
            .subscribeObservable { presenter.startUserInfoUpdate() }
            .addTo(uiDisposables)

        // The split button starts hidden until the first showOrder decides whether it shows.
        order_content_order_button_split_order.makeGone()
        order_content_order_button_split_order.singleClick()
            .subscribeObservable { presenter.splitOrder() }
            .addTo(uiDisposables)
    }

    // Lifts the app bar above the list while the list is scrolled away from its top
    private fun showDividerListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val elevation = when {
                // At the top of the list the result is 0f; once scrolled down even a little it
                // becomes 2dp converted to pixels.
                recyclerView.canScrollVertically(SCROLL_DIRECTION_UP) -> DimenUtils.dpToPxFloat(2)
                else -> 0f
            }
            app_bar.let {
                // Comparing first avoids setting the same elevation on every scroll callback.
                if (it.elevation != elevation) it.elevation = elevation
            }
        }
    }

    private fun showOrganizationIcon(url: Url?) {
        x_order_organization_icon.visibility = View.VISIBLE
        // The placeholder and error drawables are the same, so a missing or failed logo looks the
        // same as one still loading.
        Glide.with(this)
            .load(url?.value.orEmpty())
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .dontAnimate()
            .into(
                LogoImageTarget(
                    x_order_organization_icon,
                    R.dimen.organization_logo_small
                )
            )
    }

    override fun showSplitHint() {
        val duration = SHOW_DURATION

        val transitionRoot = order_content as ViewGroup
        val set = AutoTransition().apply {
            this.duration = duration
        }
        // The transition must begin before the visibility changes below so AutoTransition animates
        // them over SHOW_DURATION.
        TransitionManager.beginDelayedTransition(transitionRoot, set)

        split_hint_container.makeVisible()
        split_hint_screen_background.makeVisible()

        val elevation = DimenUtils.dpToPxFloat(5)
        // The split button is raised to 5dp while the hint is shown; hideSplitHint animates it
        // back down.
        order_content_order_button_split_order.elevation = elevation
    }

    override fun switchToSplitOrder(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, splitOrderParams))
        finish()
    }

    override fun toggleSwipeRefresh(isOn: Boolean) {
        order_content_swipe_refresh.isRefreshing = isOn
    }

    private fun hideSplitHint() {
        // Once the hint is hidden, the split button drops back to the create button's elevation
        val elevation = order_content_order_button_create.elevation
        // The target is read from the create button at hide time, so both buttons end at the same
        // elevation.
        val elevationAnimator = ObjectAnimator.ofFloat(order_content_order_button_split_order, "elevation", elevation)
        // HIDE_DURATION sets only the elevation animation; the hide transition itself keeps
        // AutoTransition's default duration.
        elevationAnimator.duration = HIDE_DURATION

        val transition = AutoTransition().apply {
            // The elevation animation starts only when the hide transition ends, so the button
            // drops after the hint has faded.
            addListener(EmptyTransitionListener(onEnd = elevationAnimator::start))
        }

        val transitionRoot = order_content as ViewGroup
        TransitionManager.beginDelayedTransition(transitionRoot, transition)

        split_hint_container.makeGone()
        split_hint_screen_background.makeGone()
    }
}
