/*
 * Hosts a Google Pay payment for an order and for tips, with a Moxy presenter built from the
 * GPayPaymentParams carried in the starting intent. The presenter hands this view a PaymentData
 * task, which goes to AutoResolveHelper under a request code; the outcome returns through
 * onActivityResult, which reports the flow finished and then passes the presenter the result along
 * with whether it was the order payment. The tips confirmation dialog's choices are also forwarded
 * to the presenter. The presenter ends the screen through one of the close methods, which set the
 * activity result and finish.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.checkout2.GPayPaymentParams
import app.checkout.PaymentResultData
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.GooglePayPaymentView
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter
import ru.evnovel.guestapp.ui.dialog.order.OnGooglePayTipsListener

class GooglePayPaymentActivity : BaseActivity(),
    GooglePayPaymentView,
    OnGooglePayTipsListener {

    /**
     * Read lazily, on first use when the presenter is provided; it throws if the intent has no
     * extras or holds another type under the key, so start this screen through getIntent.
     */
    private val params: GPayPaymentParams by lazy {
        intent.extras!![KEY_BUNDLE_PARAMS] as GPayPaymentParams
    }

    companion object {

        private const val TAG = "GooglePayPaymentActivity"
        private const val KEY_BUNDLE_PARAMS = "GooglePayPaymentActivity.params"

        /**
         * Builds the only intent shape that params can read back.
         */
        fun getIntent(context: Context, params: GPayPaymentParams): Intent =
            Intent(context, GooglePayPaymentActivity::class.java).putExtra(KEY_BUNDLE_PARAMS, params)

    }

    @InjectPresenter
    internal lateinit var presenter: GooglePayPaymentPresenter

    /**
     * Moxy calls this through the binder when it needs a presenter, so params reaches the
     * presenter's constructor.
     */
    @ProvidePresenter
    fun provideGpayPaymentPresenter() = GooglePayPaymentPresenter(params)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay_payment)
    }

    // Request code 1069 is the order payment, 1070 the tips payment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes go only to super; the flag passed below is true for the order
        // payment and false for tips.
        if (requestCode == 1069 || requestCode == 1070) {
            // Reported before any outcome, pairing with onGooglePayFlowStarted in
            // requestTokenForPayment.
            presenter.onGooglePayFlowFinished()
            when (resultCode) {
                RESULT_OK -> {
                    // With no intent data the presenter receives null instead of PaymentData.
                    presenter.onSuccessResponse(
                        requestCode == 1069,
                        data?.let { PaymentData.getFromIntent(it) })
                }

                RESULT_CANCELED -> {
                    presenter.onCancelResponse(requestCode == 1069)
                }

                // This branch reads a Status out of the intent through AutoResolveHelper and
                // reports it as an error.
                1 -> {
                    presenter.onErrorResponse(
                        requestCode == 1069,
                        AutoResolveHelper.getStatusFromIntent(data)
                    )
                }
                else -> {
                    // Any other result code is reported as invalid.
                    presenter.onInvalidResponse(requestCode == 1069)
                }
            }
        }
    }

    override fun requestTokenForOrderPayment(task: Task<PaymentData>) {
        requestTokenForPayment(1069, task)
    }

    override fun requestTokenForTipsPayment(task: Task<PaymentData>) {
        requestTokenForPayment(1070, task)
    }

    /**
     * AutoResolveHelper waits for the task, showing the Google Pay UI if needed, and delivers the
     * outcome to onActivityResult under the same request code.
     */
    private fun requestTokenForPayment(requestCode: Int, task: Task<PaymentData>) {
        presenter.onGooglePayFlowStarted()
        AutoResolveHelper.resolveTask(task, this, requestCode)
    }

    override fun showTipsConfirmationDialog(sumToPay: String) {
        Router.getGooglePayTipsConfirmationDialogFragment(
            sumToPay
        ).show(
            supportFragmentManager,
            "GooglePayTipsConfirmationDialogFragment"
        )
    }

    override fun onConfirmTipsClick() {
        presenter.onTipsConfirmed()
    }

    override fun onCancelTipsClick() {
        presenter.onCancelTipsResponse()
    }

    /**
     * The caller receives RESULT_OK with the result under the "params_gpay_payment_data" key.
     */
    override fun closeWithPaymentResult(params: PaymentResultData) {
        val data = Intent().apply {
            putExtra("params_gpay_payment_data", params)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Both this and closeWithCancel return RESULT_CANCELED, so a caller can tell an error apart
     * only by the presence of the error-text extra.
     */
    override fun closeWithError(errorText: String) {
        val data = Intent().apply {
            putExtra("params_gpay_paymen_error_text", errorText)
        }
        setResult(RESULT_CANCELED, data)
        finish()
    }

    override fun closeWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

}
