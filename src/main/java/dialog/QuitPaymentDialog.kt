/*
 * Asks the user to confirm leaving a payment, using the shared dialog_layout with two buttons: the
 * left one only closes the dialog, the right one notifies listeners and then closes it. Listeners
 * are found by checking the host activity, target fragment and parent fragment for
 * QuitPaymentDialogListener, so whichever of them implements it receives the callback.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import app.rx2.applyDefaultStyle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

internal class QuitPaymentDialog : DisposableDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_layout, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DialogTitle>(R.id.dialog_error_title).applyDefaultStyle()
        view.findViewById<DialogTitle>(R.id.dialog_error_title).text = getString(R.string.check_dialog_quit_title)
        view.findViewById<TextView>(R.id.dialogDescription).text = getString(R.string.check_dialog_quit_text)
        view.findViewById<Button>(R.id.dialogButtonLeft).applyDefaultStyle()
        view.findViewById<Button>(R.id.dialogButtonLeft).text = getString(R.string.check_dialog_quit_button_cancel)
        view.findViewById<Button>(R.id.dialogButtonLeft).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.dialogButtonRight).applyDefaultStyle()
        view.findViewById<Button>(R.id.dialogButtonRight).text = getString(R.string.check_dialog_quit_button_ok)
        view.findViewById<Button>(R.id.dialogButtonRight).setOnClickListener {
            // listOfNotNull drops hosts that are absent, such as a missing target fragment; if
            // several hosts implement the listener each is called, and if none does the tap only
            // dismisses.
            listOfNotNull(activity, targetFragment, parentFragment)
                .filterIsInstance<QuitPaymentDialogListener>()
                .forEach { it.onExitOrderClicked() }
            dismiss()
        }
    }

    /**
     * Implemented by the host that should leave the order once the user confirms.
     */
    internal interface QuitPaymentDialogListener {
        fun onExitOrderClicked()
    }

    companion object {
        fun newInstance(): QuitPaymentDialog {
            return QuitPaymentDialog()
        }
    }
}
