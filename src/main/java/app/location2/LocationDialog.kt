/*
 * Shows a two-button location-permission prompt as a dialog fragment and reports the user's choice
 * to whichever host implements LocationDialogListener. newInstance packs the mode and request code
 * into the arguments, which are read lazily. onViewCreated fills the shared dialog layout and
 * wires both buttons, and each button records the choice in accepted and dismisses. onDismiss then
 * notifies every listener it finds. The mode only changes the right button's label.
 */
package app.location2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ui.dialog.DisposableDialog
import app.rx2.requireArgs
import app.rx2.makeVisible as show
import ru.platius.mobile.R

class LocationDialog : DisposableDialog() {

    private val requestCode: Int by lazy { requireArgs().getInt("_key_request_code") }
    private val mode: Mode by lazy { requireArgs().getSerializable("_key_location_mode") as Mode }

    /**
     * Stays false unless the right button was pressed, so dismissal by back press or outside touch
     * is reported as a decline.
     */
    private var accepted = false

    enum class Mode {
        CONTINUE,
        SETTINGS
    }

    interface LocationDialogListener {
        fun onAccepted(mode: Mode, requestCode: Int)
        fun onDeclined(mode: Mode, requestCode: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The layout supplies its own title view, so the window's default title bar is removed
        // here, before any content is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_layout, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nulls and hosts that do not implement the listener are dropped; if several of the three
        // implement it, each is notified with the same mode and request code.
        val listeners = listOf(activity, targetFragment, parentFragment).filterIsInstance(LocationDialogListener::class.java)
        if (accepted)
            listeners.forEach { it.onAccepted(mode, requestCode) }
        else
            listeners.forEach { it.onDeclined(mode, requestCode) }
    }

    companion object {
        fun newInstance(dialogMode: Mode, requestCode: Int) = LocationDialog().apply {
            arguments = Bundle().apply {
                putSerializable("_key_location_mode", dialogMode)
                putInt("_key_request_code", requestCode)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<DialogTitle>(R.id.dialogErrorTitle).show()
        requireView().findViewById<DialogTitle>(R.id.dialogErrorTitle).setText(R.string.location_dialog_permission_mode_title)
        requireView().findViewById<TextView>(R.id.dialogText).setText(R.string.location_dialog_permission_text)

        requireView().findViewById<Button>(R.id.dialogLayoutButtonLeft).show()
        requireView().findViewById<Button>(R.id.dialogLayoutButtonLeft).setText(R.string.location_dialog_button_left)
        requireView().findViewById<Button>(R.id.dialogLayoutButtonLeft).setOnClickListener { onNegativeClick(it) }

        // SETTINGS is the only other mode, so it gets the settings label, and CONTINUE gets the
        // accept label.
        val positiveTextId = when (mode) {
            Mode.CONTINUE -> R.string.location_dialog_button_right_accept
            else -> R.string.location_dialog_button_right_settings
        }
        requireView().findViewById<Button>(R.id.dialogLayoutButtonRight).show()
        requireView().findViewById<Button>(R.id.dialogLayoutButtonRight).setText(positiveTextId)
        requireView().findViewById<Button>(R.id.dialogLayoutButtonRight).setOnClickListener { onPositiveClick(it) }
    }

    private fun onNegativeClick(it: View) {
        accepted = false
        dismiss()
    }

    private fun onPositiveClick(it: View) {
        accepted = true
        dismiss()
    }
}
