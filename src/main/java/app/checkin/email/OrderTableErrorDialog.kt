/*
 * Shows an error with a caller-supplied title, text and button label, and tells the host when the
 * button is pressed. newInstance stores the three strings in the arguments Bundle under fixed
 * keys. onViewCreated reads them back by the same keys, so both sets of keys must stay identical.
 * The window's own title is turned off so that only the layout's title view appears.
 */
package app.checkin.email

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import app.rx2.argumentsMap
import ru.platius.mobile.R

internal class OrderTableErrorDialog : DisposableDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .also {
                // requestFeature has to run before the dialog gets its content, which is why it is
                // called here rather than after the view is inflated.
                it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container with attachToRoot false lets the root's layout parameters be
        // resolved without adding the view twice.
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<DialogTitle>(R.id.dialog_error_title)
            .text = argumentsMap["OrderTableErrorDialog.title"] as CharSequence

        view.findViewById<TextView>(R.id.dialog_error_text)
            .text = argumentsMap["OrderTableErrorDialog.text"] as CharSequence

        view.findViewById<Button>(R.id.dialog_error_button)
            .run {
                visibility = View.VISIBLE
                text = argumentsMap["OrderTableErrorDialog.confirm_text"] as CharSequence
                // The button is made visible here because this single-button dialog always needs
                // it.
                setOnClickListener { onAcceptClicked(it) }
            }
    }

    private fun onAcceptClicked(v: View) {
        (listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<OnErrorAcceptListener>())
            .forEach { it.onCheckInTableErrorClicked() }

        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnErrorAcceptListener {
        fun onCheckInTableErrorClicked()
    }

    companion object {

        fun newInstance(title: String, text: String, confirmText: String): OrderTableErrorDialog {
            return OrderTableErrorDialog().also {
                Bundle().apply {
                    putString("OrderTableErrorDialog.title", title)
                    putString("OrderTableErrorDialog.text", text)
                    putString(
                        "OrderTableErrorDialog.confirm_text",
                        confirmText
                    )
                }
                    .also(it::setArguments)
            }
        }
    }
}
