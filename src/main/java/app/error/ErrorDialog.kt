/*
 * Shows a dialog without a system title, whose title, body text and confirm-button label come from
 * the Bundle that newInstance builds. Pressing confirm notifies every host among the activity,
 * target fragment and parent fragment that implements OnErrorAcceptListener, then dismisses the
 * dialog. The arguments must be set before the view is created, because onViewCreated reads them
 * back.
 */
package app.error

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import app.rx2.argumentsOf
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

open class ErrorDialog : DisposableDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // FEATURE_NO_TITLE is requested here, before any content is added, because Android rejects
        // feature requests made after content is set; the layout has its own title view.
        if (dialog.window != null) {
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the three keys must hold a value: a missing one makes the cast to CharSequence
        // throw.
        requireView().findViewById<DialogTitle>(R.id.dialogTitle)
                .text = argumentsOf(this)[titleKey] as CharSequence
        requireView().findViewById<TextView>(R.id.dialogText)
                .text = argumentsOf(this)[textKey] as CharSequence
        requireView().findViewById<Button>(R.id.dialogConfirmButton)
                .text = argumentsOf(this)[confirmTextKey] as CharSequence
        requireView().findViewById<Button>(R.id.dialogConfirmButton).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.dialogConfirmButton).setOnClickListener { v: View -> onConfirmClick(v) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onConfirmClick(v: View) {
        // Every non-null host that implements the listener is notified, so an activity and a
        // fragment can both react to the same click.
        listOfNotNull(activity, targetFragment, parentFragment)
                .filterIsInstance<OnErrorAcceptListener>()
                .forEach { it.onErrorClick() }
        dismiss()
    }

    interface OnErrorAcceptListener {
        fun onErrorClick()
    }

    companion object {
        val tag: String = ErrorDialog::class.java.simpleName
        val titleKey: String = "_title"
        val textKey: String = "_text"
        val confirmTextKey: String = "_confirm_text"

        /**
         * Stores the three strings under the same keys that onViewCreated reads.
         */
        fun newInstance(title: String, text: String, confirmText: String): ErrorDialog {
            val dialog = ErrorDialog()
            val bundle = Bundle()
            bundle.putString(titleKey, title)
            bundle.putString(textKey, text)
            bundle.putString(confirmTextKey, confirmText)
            dialog.arguments = bundle
            return dialog
        }
    }
}
