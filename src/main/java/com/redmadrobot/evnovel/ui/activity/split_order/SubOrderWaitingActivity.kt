/*
 * Waiting screen shown while a sub-order of a split order is retrieved, with no controls of its
 * own. The presenter is created from the SubOrderParams in the intent and reports the outcome
 * through SplitScreenView. Each success path opens the payment, ordering or split screen and
 * finishes this one. Failures show a SubOrderErrorDialog, and the dialog's listener callback
 * passes control back to the presenter. Back presses are swallowed, so the screen is left only
 * when the presenter navigates.
 */
package com.redmadrobot.evnovel.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.checkout2.CheckParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import app.splitorder2.SubOrderErrorDialog
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import app.rx2.showDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import checkin5.OrderUpdatingParams as OrderScreen
import app.order.params.SplitOrderParams
import app.order.params.SubOrderParams
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.organization.presenters.SubOrderWaitingPresenter
import app.viewstate.SplitScreenView

class SubOrderWaitingActivity :
    BaseActivity(),
    SplitScreenView,
    SubOrderErrorDialog.SubOrderErrorDialogListener {

    @InjectPresenter
    lateinit var presenter: SubOrderWaitingPresenter

    /**
     * Reads the params straight from the extras; it throws if the intent has no extras or the
     * value is not SubOrderParams.
     */
    @ProvidePresenter
    fun providePresenter(): SubOrderWaitingPresenter =
        SubOrderWaitingPresenter(intent.extras!![KEY_BUNDLE_PARAMS] as SubOrderParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_cheque_retrieving)
    }

    /**
     * Closing the error dialog hands the sub-order id (if one was received) back to the presenter,
     * which goes on to that sub-order or back to the split.
     */
    override fun onSuborderIdConfirmed(subOrderId: String?) = presenter.waitForSubOrder(subOrderId)

    override fun showDetailedError(title: String, message: String?) {
        // The tag is passed to showDialog together with the dialog.
        showDialog(SubOrderErrorDialog.newInstance(title, message), "SubOrderErrorDialog")
    }

    /**
     * Finishing removes the waiting screen from the back stack, so back from the next screen does
     * not return to it.
     */
    override fun switchToPaymentScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        finish()
    }

    override fun switchToOrderingScreen(params: OrderScreen) {
        startActivity(Router.getOrderUpdatingScreenIntent(this, params))
        finish()
    }

    override fun switchToSplitScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, params))
        finish()
    }

    // Back navigation is disabled while the sub-order is being retrieved
    override fun onBackPressed() = Unit

    companion object {
        /**
         * The params go in under the same key that providePresenter reads.
         */
        fun createIntent(context: Context, params: SubOrderParams): Intent {
            val intent = Intent(context, SubOrderWaitingActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PARAMS, params)
            return intent
        }

        private val KEY_BUNDLE_PARAMS = "${SubOrderWaitingActivity::class.java.simpleName}.params"
    }
}
