/*
 * Defines a two-button logout confirmation on top of BaseDialog. It supplies only the title
 * resource and the button list.
 */
package ui.dialogs

import app.dialog2.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialog
import ru.platius.mobile.R

class LogoutDialog : BaseDialog() {

    companion object Factory {

        private val TAG: String = "LogoutDialog"

        fun newInstance(): LogoutDialog {
            return LogoutDialog()
        }

        /**
         * Returns the fixed tag, so callers can show and find this dialog under the same name.
         */
        fun getDialogTag(): String {
            return TAG
        }
    }

    private val titleResId = R.string.profile_x_dialog_logout_title

    override val titleId: Int?
        get() = titleResId

    /**
     * Each button notifies every LogoutDialogListener among the activity, target fragment and
     * parent fragment, so more than one may be called. Null hosts are dropped by listOfNotNull.
     * The dialog is dismissed after the callbacks run.
     */
    override val buttons: List<DialogButton> = listOf(
        DialogButton(R.string.profile_x_dialog_logout_button_cancel) { listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<LogoutDialogListener>().forEach { it.onCancelLogoutClicked() };this.dismiss() },
        DialogButton(R.string.profile_x_dialog_logout_button_ok) { listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<LogoutDialogListener>().forEach { it.onConfirmLogoutClicked() };this.dismiss() }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface LogoutDialogListener {

        fun onConfirmLogoutClicked()
        fun onCancelLogoutClicked()
    }
}
