/*
 * Shows a dialog about a payment limit, with the limit sum passed to newInstance as a string.
 * newInstance stores it in the arguments under PAYMENT_LIMIT_SUM, and onViewCreated reads it back
 * to format the description. The OK button calls onConfirmPaymentLimitClicked on each host that
 * implements ConfirmPaymentLimitDialogListener, then dismisses. Cancel only dismisses.
 */
package ui.dialog.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog2.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import ru.platius.mobile.R

class PaymentLimitDialog : BaseDialog() {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        view.findViewById<TextView>(R.id.dialog_description).apply {
            visibility = View.VISIBLE
            // The argument is cast to String, matching the putString call in newInstance.
            text = getString(R.string.check_dialog_payment_limit_message, extractNonNull(PAYMENT_LIMIT_SUM) as String)
        }
    }

    override val buttons = listOf(
            DialogButton(R.string.check_dialog_payment_limit_button_cancel, { dismiss() }),
            DialogButton(R.string.check_dialog_payment_limit_button_ok, {
                // Notify every host (activity, target or parent fragment) that listens for the confirmation
                (listOfNotNull(activity, targetFragment, parentFragment)).filterIsInstance<ConfirmPaymentLimitDialogListener>().forEach {
                    it.onConfirmPaymentLimitClicked()
                }
                dismiss()
            })
    )

    interface ConfirmPaymentLimitDialogListener {
        fun onConfirmPaymentLimitClicked()
    }
    companion object {
        private const val PAYMENT_LIMIT_SUM = "PAYMENT_LIMIT_SUM"

        fun newInstance(limitSum: String): PaymentLimitDialog = PaymentLimitDialog().apply {
            // The 2 is only the Bundle's initial capacity, and just one string is stored.
            arguments = Bundle(2).apply {
                putString(PAYMENT_LIMIT_SUM, limitSum)
            }
        }
    }
}
