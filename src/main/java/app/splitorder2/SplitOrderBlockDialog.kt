/*
 * Shows a blocking message about a split order that the user leaves through its close button.
 * newInstance makes the dialog non-cancelable and stores the message in the arguments.
 * onViewCreated fills the shared dialog layout with a fixed title, that message and one close
 * button. That button notifies hosts implementing SplitOrderBlockDialogListener and then
 * dismisses.
 */
package app.splitorder2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import app.rx2.makeGone
import app.rx2.makeVisible
import ru.platius.mobile.R

class SplitOrderBlockDialog : DisposableDialog() {

    interface SplitOrderBlockDialogListener {
        fun onBlockDismissed()
    }

    companion object {
        fun newInstance(message: String): SplitOrderBlockDialog {
            val dialog = SplitOrderBlockDialog()
            // Because the dialog is not cancelable, back presses and outside touches do not
            // dismiss it; the close button is the exit that notifies listeners.
            dialog.isCancelable = false
            val args = Bundle()
            args.putString("SplitOrderBlockDialog.BLOCK_DIALOG_MESSAGE", message)
            dialog.arguments = args
            return dialog
        }

        private fun onCloseClicked(dialog: SplitOrderBlockDialog, view: View) {
            // The activity, target fragment and parent fragment are each checked, and nulls are
            // dropped. Every one that implements the listener is called before the dialog is
            // dismissed.
            listOfNotNull(dialog.activity, dialog.targetFragment, dialog.parentFragment)
                .filterIsInstance<SplitOrderBlockDialogListener>()
                .forEach { listener ->
                    listener.onBlockDismissed()
                }
            dialog.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageClose = requireView().findViewById<ImageView>(R.id.dialog_error_image)
        imageClose.makeGone()
        val headText = requireView().findViewById<DialogTitle>(R.id.dialog_title)
        headText.text = getString(R.string.split_order_block_title)
        val bodyText = requireView().findViewById<TextView>(R.id.dialog_error_text)
        // Reads back the message that newInstance stored under the same key.
        bodyText.text = extractNonNull("SplitOrderBlockDialog.BLOCK_DIALOG_MESSAGE") as String
        // Only the negative button is made visible here, and it serves as close.
        val exitButton = requireView().findViewById<Button>(R.id.dialog_negative_button)
        exitButton.makeVisible()
        exitButton.text = getString(R.string.split_order_dialog_close)
        exitButton.setOnClickListener {
            onCloseClicked(this, it)
        }

    }
}
