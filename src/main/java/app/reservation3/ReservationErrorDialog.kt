/*
 * Shows a fixed reservation error dialog with an icon, title, message and Cancel and Retry
 * buttons, all filled in from resources on a shared dialog layout. A button click is forwarded to
 * whichever of the host activity, target fragment and parent fragment implement
 * ReservationErrorDialogListener, and then the dialog dismisses itself.
 */
package app.reservation3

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
import app.rx2.getFragmentDrawable
import app.rx2.makeVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import ru.platius.mobile.R

class ReservationErrorDialog : DisposableDialog() {

    companion object {
        /**
         * Takes no arguments, so every instance shows the same content.
         */
        fun create(): ReservationErrorDialog {
            return ReservationErrorDialog()
        }
    }

    /**
     * Implemented by a host to learn which button closed the dialog.
     */
    interface ReservationErrorDialogListener {
        fun onRetry()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Requested on the new dialog before the fragment view becomes its content, since
            // window features can only be requested before content is added.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            //ERROR ICON
            findViewById<ImageView>(R.id.dialog_error_image).run {
                makeVisible()
                setImageDrawable(getFragmentDrawable(R.drawable.ic_explanation_mark_rounded_red))
            }
            //ERROR TITLE TEXT
            findViewById<DialogTitle>(R.id.dialog_error_title).apply {
                makeVisible()
                setText(R.string.reservation_dialog_error_title)
            }
            //MAIN CONTENT
            findViewById<TextView>(R.id.dialog_error_text).apply {
                setText(R.string.reservation_dialog_error_text)
            }
            //CANCEL BUTTON
            findViewById<Button>(R.id.dialog_layout_button_left).apply {
                makeVisible()
                setText(R.string.reservation_dialog_error_button_cancel)
                setOnClickListener { onCancelClick(it) }
            }
            //RETRY BUTTON
            findViewById<Button>(R.id.dialog_layout_button_right).apply {
                makeVisible()
                setText(R.string.reservation_dialog_error_button_retry)
                setOnClickListener { onRetryClick(it) }
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Every candidate that implements the listener is called, so if more than one host does,
        // each receives onCancel. A null host fails the is check and drops out. The callbacks run
        // before dismiss.
        listOf(activity, targetFragment, parentFragment)
            .filter { it is ReservationErrorDialogListener }
            .map { it as ReservationErrorDialogListener }
            .forEach { it.onCancel() }
        dismiss()
    }

    private fun onRetryClick(view: View) {
        // Same dispatch as the cancel path, calling onRetry on each listening host before
        // dismissing.
        listOf(activity, targetFragment, parentFragment)
            .filter { it is ReservationErrorDialogListener }
            .map { it as ReservationErrorDialogListener }
            .forEach { it.onRetry() }
        dismiss()
    }
}
