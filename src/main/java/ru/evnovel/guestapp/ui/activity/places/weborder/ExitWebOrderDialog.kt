/*
 * Shows a confirmation dialog whose cancel button only closes it, while the confirm button
 * notifies each host that implements the listener and then closes.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import app.dialog2.DialogButton
import ru.platius.mobile.R

class ExitWebOrderDialog : BaseDialog() {

    interface ExitWebOrderDialogListener {
        fun onConfirmLogoutClicked()
    }

    override val titleId = R.string.web_order_dialog_logout_title

    override val buttons = listOf(
        DialogButton(R.string.web_order_dialog_logout_button_cancel) {
            dismiss()
        },
        DialogButton(R.string.web_order_dialog_logout_button_ok) {
            // Null hosts are dropped, and every remaining host that implements the listener is
            // called. If both the activity and the parent fragment implement it, the callback runs
            // twice.
            listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<ExitWebOrderDialogListener>()
                .forEach { it.onConfirmLogoutClicked() }

            dismiss()
        }
    )

    companion object {
        val TAG = "ExitWebOrderDialog"
        fun newInstance() = ExitWebOrderDialog()
    }

}
