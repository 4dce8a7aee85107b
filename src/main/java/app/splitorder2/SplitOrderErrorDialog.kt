/*
 * Shows an error dialog in dialog_layout whose message is passed in by the caller, with a generic
 * error string as the fallback. newInstance stores the message in the fragment arguments, so it is
 * kept when the dialog is re-created, and onViewCreated reads it back. This dialog stays
 * cancelable, and its button only dismisses without notifying any host.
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
import app.rx2.makeGone
import app.rx2.requireArgs
import app.rx2.styleButton
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class SplitOrderErrorDialog : DisposableDialog() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The feature is requested before the window has content, which is required for it to take
        // effect.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.dialog_error_image).makeGone()
        requireView().findViewById<ImageView>(R.id.dialog_error_image).setImageResource(R.drawable.ic_explanation_mark_rounded_red)
        requireView().findViewById<DialogTitle>(R.id.dialog_title).text = getString(R.string.error_title)
        // For newInstance(null), the stored value is null, so the Elvis operator shows
        // R.string.error_label. For newInstance("Timeout"), it shows "Timeout".
        requireView().findViewById<TextView>(R.id.dialog_message).text = requireArgs().getString(EXTRA_ERROR_MESSAGE) ?: getString(R.string.error_label)

        val button = requireView().findViewById<Button>(R.id.dialog_button)
        button.styleButton()
        button.text = getString(R.string.split_order_error_button_right)
        button.setOnClickListener {
            // No listener is called, so a host learns nothing of this click.
            dismissDialog(it)
        }
    }

    private fun dismissDialog(button: View) {
        dismiss()
    }

    companion object Factory {
        /**
         * This is the bundle key shared by newInstance and onViewCreated. Both sides must use the
         * same string.
         */
        private const val EXTRA_ERROR_MESSAGE = "SplitOrderErrorDialog.error_message"
        /**
         * Создает экземпляр диалога с ошибкой и сообщением.
         */
        fun newInstance(errorMessage: String?): SplitOrderErrorDialog {
            val dialog = SplitOrderErrorDialog()

            val arguments = Bundle()
            // A null message is stored as null, and onViewCreated then shows the fallback text.
            arguments.putString(EXTRA_ERROR_MESSAGE, errorMessage)
            dialog.arguments = arguments

            return dialog
        }
    }
}
