/*
 * Asks whether to leave an order, offering a cancel button and an exit button but no body text.
 * onViewCreated reuses the shared error layout. It hides the text, shows the title, and relabels
 * the main and extra buttons, routing each to its own listener callback. Both callbacks notify the
 * host and then dismiss.
 */
package app.checkin.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import app.rx2.makeGone
import app.rx2.makeVisible
import ru.platius.mobile.R

class QuitOrderDialog : DisposableDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root view's layout parameters are not applied against any
        // container.
        return inflater.inflate(R.layout.dialog_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.dialog_error_text).makeGone()

        view.findViewById<DialogTitle>(R.id.dialog_error_title).makeVisible()
        view.findViewById<DialogTitle>(R.id.dialog_error_title)
            .setText(getString(R.string.order_dialog_quit_title))

        // The main button keeps the user in the order, and the extra button exits it.
        view.findViewById<Button>(R.id.dialog_error_button)
            .apply {
                makeVisible()
                setText(getString(R.string.order_dialog_quit_button_cancel))
                setOnClickListener { onCancelClicked(it) }
            }

        view.findViewById<Button>(R.id.dialog_error_extra_button)
            .apply {
                makeVisible()
                setText(getString(R.string.order_dialog_quit_button_ok))
                setOnClickListener { onExitClicked(it) }
            }
    }

    private fun onCancelClicked(v: View) {
        (listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<QuitOrderDialogListener>())
            .forEach { it.onCancelExitOrderClicked() }

        dismiss()
    }

    private fun onExitClicked(v: View) {
        (listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<QuitOrderDialogListener>())
            .forEach { it.onExitOrderClicked() }

        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface QuitOrderDialogListener {
        fun onCancelExitOrderClicked()
        fun onExitOrderClicked()
    }

    companion object {
        fun create(): QuitOrderDialog = QuitOrderDialog()
    }
}
