/*
 * Shows a payment confirmation dialog whose message includes a sum string given to newInstance.
 * newInstance stores the sum in the fragment arguments under PAYMENT_SUM_KEY, and onViewCreated
 * reads it back, so the dialog should be created through newInstance. The OK button calls
 * onConfirmPaymentClicked on whichever of the activity, target fragment and parent fragment
 * implement ConfirmPaymentDialogListener, then dismisses. Cancel only dismisses.
 */
package ui.dialog.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog2.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import ru.platius.mobile.R

class ConfirmPaymentDialog : BaseDialog() {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        view.findViewById<TextView>(R.id.dialog_description).apply {
            visibility = View.VISIBLE
            text = getString(R.string.check_dialog_confirm_payment_message, extractNonNull(PAYMENT_SUM_KEY) as String)
        }
    }

    override val buttons = listOf(
            DialogButton(R.string.check_dialog_confirm_payment_button_cancel, { dismiss() }),
            DialogButton(R.string.check_dialog_confirm_payment_button_ok, {
                // Notify every host (activity, target or parent fragment) that listens for the confirmation
                (listOfNotNull(activity, targetFragment, parentFragment)).filterIsInstance<ConfirmPaymentDialogListener>().forEach {
                    it.onConfirmPaymentClicked()
                }
                // Listeners run before dismissal, while the dialog is still attached to its hosts.
                dismiss()
            })
    )

    interface ConfirmPaymentDialogListener {
        fun onConfirmPaymentClicked()
    }

    companion object {
        private const val PAYMENT_SUM_KEY = "PAYMENT_SUM"
        private const val TAG = "ConfirmSwitchToPaymentDialog"

        /**
         * Exposes the private TAG constant to callers.
         */
        fun getTag(): String = TAG

        fun newInstance(paymentSum: String): ConfirmPaymentDialog = ConfirmPaymentDialog().apply {
            arguments = Bundle().apply {
                putString(PAYMENT_SUM_KEY, paymentSum)
            }
        }
    }
}
