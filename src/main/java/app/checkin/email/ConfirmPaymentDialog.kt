/*
 * Shows a two-button payment confirmation and reports only the confirming tap to the host. The
 * buttons list is handed to the base dialog. onViewCreated then makes the title and message views
 * visible and fills them from string resources.
 */
package app.checkin.email

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import app.dialog2.DialogButton
import ru.platius.mobile.R

class ConfirmPaymentDialog : BaseDialog() {
    override val buttons = listOf(
        DialogButton(R.string.order_dialog_confirmation_button_cancel) { this.dismiss() },
        DialogButton(R.string.order_dialog_confirmation_button_ok) {
            (listOfNotNull(activity, targetFragment, parentFragment)
                .filterIsInstance<ConfirmPaymentListener>())
                .forEach { it.onConfirmPaymentClicked() }

            this.dismiss()
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.dialog_message)
            .run {
                visibility = View.VISIBLE
                text = getString(R.string.order_dialog_confirmation_message)
            }

        view.findViewById<TextView>(R.id.dialog_title)
            .run {
                visibility = View.VISIBLE
                text = getString(R.string.order_dialog_confirmation_title)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): ConfirmPaymentDialog = ConfirmPaymentDialog()
    }

    interface ConfirmPaymentListener {
        fun onConfirmPaymentClicked()
    }
}
