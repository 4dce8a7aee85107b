package com.redmadrobot.evnovel.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.checkout2.CheckParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import app.error.ErrorDialog
import app.rx2.showDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import order.OrderScreen
import app.order.params.SplitOrderParams
import app.order.params.SubOrderParams
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.organization.presenters.SubOrderWaitingPresenter
import app.viewstate.SplitScreenView

class SubOrderWaitingActivity :
    BaseActivity(),
    SplitScreenView,
    ErrorDialog.Listener {

    @InjectPresenter
    lateinit var presenter: SubOrderWaitingPresenter

    /**
     * The extra is read with a non-null assertion and a cast, so an intent not built by
     * createIntent fails here.
     */
    @ProvidePresenter
    fun providePresenter(): SubOrderWaitingPresenter =
        SubOrderWaitingPresenter(intent.extras!![KEY_BUNDLE_PARAMS] as SubOrderParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_cheque_retrieving)
    }

    /**
     * An error does not reach the user directly; the presenter gets the message and keeps waiting
     * for the sub-order.
     */
    override fun showError(errorMsg: String?) = presenter.waitForSubOrder(errorMsg)

    override fun showErrorDialog(errorTitle: String?, errorMessage: String?) {
        showDialog(ErrorDialog.newInstance(errorTitle, errorMessage), "SubOrderErrorDialog")
    }

    /**
     * Every switch finishes this activity, so back from the next screen never returns to the
     * waiting screen.
     */
    override fun switchToPaymentScreen(params: CheckParams) {
        startActivity(CheckActivity.createIntent(this, params))
        finish()
    }

    override fun switchToOrderUpdatingScreen(params: OrderScreen) {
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
        fun createIntent(context: Context, params: SubOrderParams): Intent {
            val intent = Intent(context, SubOrderWaitingActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PARAMS, params)
            return intent
        }

        private val KEY_BUNDLE_PARAMS = "${SubOrderWaitingActivity::class.java.simpleName}.params"
    }
}
