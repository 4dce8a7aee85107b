/*
 * Screen shown while a table order is still being prepared: the activity itself makes no decisions
 * and only forwards user actions to OrderWaitingPresenter. The presenter calls back through the
 * TableOrderView methods to move to the check, order-updating or split-order screen, to show
 * errors or to toggle the refresh spinner. The presenter reaches the lateinit field through the
 * presenters binder and is built from the same params that are read lazily from the intent extras.
 * Swipe-refresh and back presses go to the presenter, and the retry buttons of both error dialogs
 * call loadOrderWaiting.
 */
package ru.evnovel.guestapp.ui.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout2.CheckParams
import checkin5.OrderUpdatingParams as OrderScreen
import checkin5.OrderWaitingParams
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import app.error.ErrorDialog
import kotlinx.android.synthetic.main.activity_x_order_waiting.*
import com.bumptech.glide.Glide
import app.checkin2.OrderWaitingPresenter
import app.checkout3.TableOrderView
import ru.platius.mobile.R
import app.order.params.SplitOrderParams
import app.checkin.email.OrderTableErrorDialog
import app.rx2.LogoImageTarget
import app.rx2.makeVisible
import app.rx2.showDialog
import app.rx2.showDialogFragment
import app.rx2.showErrorSnackbar

class OrderWaitingActivity : BaseActivity(), TableOrderView, ErrorDialog.OnErrorAcceptListener, OrderTableErrorDialog.OnErrorAcceptListener {

    /**
     * Assigned by the binder's bind; reading it before that throws
     * UninitializedPropertyAccessException, so only callbacks that run after binding touch it.
     */
    internal lateinit var orderWaitingPresenter: OrderWaitingPresenter

    private val params: OrderWaitingParams by lazy {
        // Read on first access only, then cached; the `!!` throws if the activity was started
        // without extras, and the cast requires the value stored under this key by getIntent.
        intent.extras!!.get(OrderWaitingActivity.Companion.KEY_BUNDLE_PARAMS) as OrderWaitingParams
    }


    companion object {
        private const val TAG = "OrderUpdatingActivity"
        /**
         * Built from TAG, so the key is "OrderUpdatingActivity.params"; getIntent writes it and
         * params reads it.
         */
        private const val KEY_BUNDLE_PARAMS = "$TAG.params"


        fun getIntent(context: Context, params: OrderWaitingParams): Intent {
            var intent = Intent(context, OrderWaitingActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PARAMS, params)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_order_waiting)

        // initToolbar reads params for the logo, so the lazy extras lookup happens here during
        // onCreate.
        initToolbar()
        initRefresh()

    }


    private fun initRefresh() {

        (x_order_waiting_refresh as SwipeRefreshLayout).setOnRefreshListener(
                {
                    // The presenter decides when the spinner stops, by calling
                    // toggleSwipeRefresh(false).
                    orderWaitingPresenter.onSwipeRefresh()

                }
        )

    }


    override fun onErrorClick() {
        orderWaitingPresenter.loadOrderWaiting()
    }


    private fun initToolbar() {
        x_view_toolbar_left_icon.makeVisible()

        // Routed through the overridden onBackPressed so the toolbar icon and the hardware back
        // key reach the same presenter logic.
        x_view_toolbar_left_icon.setOnClickListener({
            onBackPressed()
        })

        showOrganizationIcon(params.organizationCheckInInfo.logoImageUrl)
    }

    override fun switchToCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        finish()
    }

    override fun switchToOrderScreen(params: OrderScreen) {
        val intent = OrderUpdatingActivity.getIntent(this, params)
        // NO_ANIMATION here, together with overridePendingTransition(0, 0) after finish, makes the
        // swap to the updating screen happen in place with neither enter nor exit animation.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackbar(this, message)
    }

    override fun showErrorTableDialog(message: String) {
        val dialog = OrderTableErrorDialog.newInstance(
                getString(R.string.check_in_dialog_error_title),
                message,
                getString(R.string.check_in_dialog_error_ok))
        // Not cancelable, so the user can only leave through the button, which leads to
        // onCheckInTableErrorClicked and a reload.
        dialog.isCancelable = false
        showDialogFragment(dialog, "OrderTableErrorDialog")
    }

    override fun switchToSplitOrderScreen(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this@OrderWaitingActivity, splitOrderParams))
        finish()
    }

    /**
     * super is not called, so back never closes the screen by itself; it closes only when the
     * presenter calls close or switches screens.
     */
    override fun onBackPressed() {
        orderWaitingPresenter.onBackPressed()
    }


    override fun showErrorDialog(message: String) {
        val dialog = ErrorDialog.newInstance(
                getString(R.string.check_in_dialog_error_title),
                message,
                getString(R.string.check_in_dialog_error_ok))
        showDialog(dialog, ErrorDialog.tag, true)
    }


    override fun close() {
        this.finish()
    }

    override fun onCheckInTableErrorClicked() {
        orderWaitingPresenter.loadOrderWaiting()
    }


    override fun toggleSwipeRefresh(show: Boolean) {
        (x_order_waiting_refresh as SwipeRefreshLayout).isRefreshing = show
    }


    /**
     * Called from the binder's providePresenter, so the presenter is constructed with the same
     * params this screen read from its intent.
     */
    fun provideOrderWaitingPresenter(): OrderWaitingPresenter {
        return OrderWaitingPresenter(params)
    }


    private fun showOrganizationIcon(url: Url?) {
        x_order_organization_icon.visibility = View.VISIBLE
        // A null url or a null value becomes an empty string, so Glide never receives a null
        // model; the placeholder drawable shows while loading and the error drawable shows if the
        // load fails.
        val logo = url?.value ?: ""
        Glide
                .with(this@OrderWaitingActivity)
                .load(logo)
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .dontAnimate()
                .into(LogoImageTarget(x_order_organization_icon, R.dimen.organization_logo_small))
    }
}
