/*
 * Shows an error dialog with a title, a message and a retry button, built from two strings passed
 * to newInstance. The strings travel in the arguments Bundle under fixed keys and are read back in
 * onViewCreated, so both places must use the same keys. A retry click notifies the context if it
 * implements RetryListener, then dismisses the dialog.
 */
package errordialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R
import app.rx2.requireArgs

open class ErrorRetryDialog : DisposableDialog() {

    // region Public Types
    companion object {

        @Suppress("MemberVisibilityCanBePrivate")
        fun newInstance(title: String, text: String): ErrorRetryDialog = ErrorRetryDialog().apply {
            // The strings go into fragment arguments rather than fields so they are still there
            // when the dialog is recreated.
            arguments = Bundle().apply {
                putString("ShowErrorWithRetryDialog.title", title)
                putString("ShowErrorWithRetryDialog.text", text)
            }
        }
    }
    // endregion

    // region Public Methods
    interface RetryListener {
        fun onRetryClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.requestFeature(1);

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Casting to a non-null CharSequence throws if a key is absent, so the dialog must be
        // created through newInstance.
        view.findViewById<DialogTitle>(R.id.dialogTitle).text = requireArgs().get("ShowErrorWithRetryDialog.title") as CharSequence
        view.findViewById<TextView>(R.id.dialogText).text = requireArgs().get("ShowErrorWithRetryDialog.text") as CharSequence
        val retryButton = view.findViewById<Button>(R.id.dialogPositiveButton)
        retryButton.visibility = View.VISIBLE
        retryButton.text = getString(R.string.error_action_retry)
        retryButton.setOnClickListener(this@ErrorRetryDialog::retryClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion

    // region Private Methods
    private fun retryClick(view: View) {
        // If the context does not implement RetryListener, nothing is notified, but the dialog is
        // still dismissed.
        val listener = this@ErrorRetryDialog.context as? RetryListener
        listener?.onRetryClicked()
        this@ErrorRetryDialog.dismiss()
    }
    // endregion
}
